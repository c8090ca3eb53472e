package com.alvanex.union.utility;

/**
 * Objects that can write themselves out as a byte array for storage in a database.
 */
public interface Bytes {

    /**
     *  Return an object's bytes suitable for persisting in a database.
     *
     * @return    Bytes for database storage.
     */
    public byte[] toBytes();
}
