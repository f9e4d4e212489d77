/*
 * Connects RealNameManagerActivity to Dagger's activity injection. Injecting the activity looks up
 * its class in the injector map and receives the nested subcomponent builder. The builder is
 * seeded with the activity and builds a subcomponent backed by RealNameManagerActivityModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.realname.RealNameManagerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 实名制审核界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesRealNameManagerActivityInjector.RealNameManagerActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRealNameManagerActivityInjector {
    private AbstractAllActivityModule_ContributesRealNameManagerActivityInjector() {
    }

    /**
     * Keyed by RealNameManagerActivity. Two contributions with one key in the same map fail the
     * Dagger build.
     */
    @Binds
    @IntoMap
    @ActivityKey(RealNameManagerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RealNameManagerActivitySubcomponent.Builder builder);

    @Subcomponent(modules = RealNameManagerActivityModule.class)
    public interface RealNameManagerActivitySubcomponent extends AndroidInjector<RealNameManagerActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RealNameManagerActivity> {
        }
    }
}
