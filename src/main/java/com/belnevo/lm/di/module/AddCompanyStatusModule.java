package com.belnevo.lm.di.module;

/**
 * Package-private and without bindings, like the other screen modules: the screens it is named
 * in get their presenters through @Inject constructors.
 */
@dagger.Module
class AddCompanyStatusModule {
}
