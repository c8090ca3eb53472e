package com.alvanex.xmlserver.blob;

/**
 * Interface that objects must implement in order to be "blobable".
 * Any class that implements this must have an empty constructor.
 */

public interface PVObject{
public int classID();
public void saveTo(PVOutputStream stream) throws java.io.IOException;
public void restoreFrom(PVInputStream stream) throws java.io.IOException;
/**
 * The writer keys its reference map on this ID, so two objects with equal IDs are written once.
 */
public Long getUniqueId();
}//PVObject
