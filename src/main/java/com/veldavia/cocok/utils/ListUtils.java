/*
 * A single emptiness check that accepts null, so callers need no separate null test.
 */
package com.veldavia.cocok.utils;

import java.util.Collection;

/**
 * Collection checks shared by the lists, adapters and callbacks.
 */
public class ListUtils {

    /**
     * True for a null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
