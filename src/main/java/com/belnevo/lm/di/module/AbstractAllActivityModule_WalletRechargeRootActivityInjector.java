/*
 * Registers WalletRechargeRootActivity with dagger.android through a WalletModule subcomponent,
 * whose builder is bound into the activity injector map.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.mine.wallet.WalletRechargeRootActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllActivityModule_WalletRechargeRootActivityInjector.WalletRechargeRootActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_WalletRechargeRootActivityInjector {
    private AbstractAllActivityModule_WalletRechargeRootActivityInjector() {
    }

    /**
     * Returning the wildcard Factory type lets this entry join the shared map of activity
     * factories alongside other activities' entries.
     */
    @Binds
    @IntoMap
    @ActivityKey(WalletRechargeRootActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WalletRechargeRootActivitySubcomponent.Builder builder);

    @Subcomponent(modules = WalletModule.class)
    public interface WalletRechargeRootActivitySubcomponent extends AndroidInjector<WalletRechargeRootActivity> {
        /**
         * Left empty because the inherited builder already seeds the activity and builds the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WalletRechargeRootActivity> {
        }
    }
}
