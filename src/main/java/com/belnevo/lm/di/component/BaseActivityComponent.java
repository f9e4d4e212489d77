package com.belnevo.lm.di.component;

import com.belnevo.lm.base.activity.BaseAbstractCompatActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * The parent of the activity subcomponents that the AbstractAll modules declare.
 */
@Subcomponent(modules = {AndroidInjectionModule.class})
public interface BaseActivityComponent extends AndroidInjector<BaseAbstractCompatActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseAbstractCompatActivity> {
    }
}
