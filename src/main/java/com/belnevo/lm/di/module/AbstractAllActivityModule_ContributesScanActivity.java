/*
 * Lets ScanActivity be injected. Its class selects the nested subcomponent builder from Dagger's
 * activity map, and the subcomponent fills the activity from GroupModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.mine.scan.ScanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 扫码界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesScanActivity.ScanActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesScanActivity {
    private AbstractAllActivityModule_ContributesScanActivity() {
    }

    /**
     * Declared abstract; Dagger generates the map contribution rather than calling this method.
     */
    @Binds
    @IntoMap
    @ActivityKey(ScanActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ScanActivitySubcomponent.Builder builder);

    @Subcomponent(modules = {GroupModule.class})
    public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {
        // Calling create on this builder seeds the ScanActivity instance before building the
        // subcomponent.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ScanActivity> {
        }
    }
}
