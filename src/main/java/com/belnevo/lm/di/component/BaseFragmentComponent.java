package com.belnevo.lm.di.component;

import com.belnevo.lm.base.fragment.BaseAbstractCompatFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * The parent of the fragment subcomponents that the AbstractAll modules declare.
 */
@Subcomponent(modules = {AndroidInjectionModule.class})
public interface BaseFragmentComponent extends AndroidInjector<BaseAbstractCompatFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseAbstractCompatFragment> {
    }
}
