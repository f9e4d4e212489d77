package com.belnevo.lm.di.component;

import com.belnevo.lm.base.fragment.AbstractSimpleDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * The parent of the dialog subcomponents that the AbstractAll modules declare.
 */
@Subcomponent(modules = {AndroidInjectionModule.class})
public interface BaseDialogFragmentComponent extends AndroidInjector<AbstractSimpleDialogFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AbstractSimpleDialogFragment> {
    }
}
