/*
 * Registers ShareAppActivity with dagger.android by binding the builder of its WalletModule
 * subcomponent into the activity injector map, keyed by class.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.share.ShareAppActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllActivityModule_ShareAppActivityInjector.ShareAppActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ShareAppActivityInjector {
    private AbstractAllActivityModule_ShareAppActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ShareAppActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ShareAppActivitySubcomponent.Builder builder);

    @Subcomponent(modules = WalletModule.class)
    public interface ShareAppActivitySubcomponent extends AndroidInjector<ShareAppActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareAppActivity> {
        }
    }
}
