package com.alvanex.xmlserver.repository;

/**
 * Marks the classes that work with the repository's enumerations; it declares no members.
 */
public interface PVEnum {
}
