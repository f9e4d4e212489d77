/*
 * Package-private, empty Dagger module: it provides nothing to a component.
 */
package com.belnevo.lm.di.module;

@dagger.Module
class CancelAccountModule {
}
