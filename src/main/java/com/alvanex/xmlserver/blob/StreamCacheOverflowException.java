package com.alvanex.xmlserver.blob;

import java.io.IOException;

/**
 * This exception will be thrown if more objects are cached by a
 * <code>PVOutputStream</code> or <code>PVInputStream</code> than its cache limit allows.
 */
public class StreamCacheOverflowException extends IOException {
    /**
     * This is an IOException, so toBytes and fromBytes catch it and return null.
     */
    public StreamCacheOverflowException() {
        super("(Stream Cache Overflow)");

    }

}//StreamCacheOverflowException
