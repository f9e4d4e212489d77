package com.belnevo.lm.base.core;

/**
 * What a CoreManager is handed when it is made: the place it lives in. It asks nothing of it yet.
 */
public interface CoreContext {
}
