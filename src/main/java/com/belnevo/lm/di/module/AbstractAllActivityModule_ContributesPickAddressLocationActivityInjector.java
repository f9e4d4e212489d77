/*
 * Wires PickAddressLocationActivity into Dagger's Android injection. When the activity asks to be
 * injected, its class selects the nested subcomponent's builder from a map. The built subcomponent
 * then fills the activity from PickAddressLocationActivityModule plus whatever the parent
 * component exposes.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.map.PickAddressLocationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 设置选择地址界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPickAddressLocationActivityInjector.PickAddressLocationActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPickAddressLocationActivityInjector {
    private AbstractAllActivityModule_ContributesPickAddressLocationActivityInjector() {
    }

    /**
     * The builder parameter is the value stored in the map. Dagger can supply it because the
     * module annotation lists the subcomponent.
     */
    @Binds
    @IntoMap
    @ActivityKey(PickAddressLocationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PickAddressLocationActivitySubcomponent.Builder builder);

    @Subcomponent(modules = PickAddressLocationActivityModule.class)
    public interface PickAddressLocationActivitySubcomponent extends AndroidInjector<PickAddressLocationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PickAddressLocationActivity> {
        }
    }
}
