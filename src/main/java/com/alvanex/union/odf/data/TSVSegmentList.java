/*
 * Declares sized, indexed access to segments and subtraction of a segment.
 */
package com.alvanex.union.odf.data;

public interface TSVSegmentList {


    public int getSize();

    public TSVSegment getSegmentAt( int index_ );

    public Object get( int index_ );

    public void subSegment( TSVSegment segment );

}
