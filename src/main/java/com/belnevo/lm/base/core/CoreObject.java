package com.belnevo.lm.base.core;

/**
 * Core Object.
 */
public interface CoreObject {

    /**
     * To initialize the object.
     */
    void initialize();

    /**
     * To release the object.
     */
    void dispose();
}
