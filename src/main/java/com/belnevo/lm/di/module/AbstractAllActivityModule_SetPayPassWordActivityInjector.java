/*
 * Binds an injector for UpdatePayPassWordActivity into the activity injector map, backed by a
 * subcomponent that draws on WalletModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.mine.wallet.UpdatePayPassWordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllActivityModule_SetPayPassWordActivityInjector.UpdatePayPassWordActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_SetPayPassWordActivityInjector {
    /**
     * The private constructor keeps the class from being instantiated or subclassed, since Dagger
     * only reads its annotations.
     */
    private AbstractAllActivityModule_SetPayPassWordActivityInjector() {
    }

    /**
     * The key and the generic type both name UpdatePayPassWordActivity, so that activity is the
     * one injected here, whatever the class name says.
     */
    @Binds
    @IntoMap
    @ActivityKey(UpdatePayPassWordActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UpdatePayPassWordActivitySubcomponent.Builder builder);

    @Subcomponent(modules = WalletModule.class)
    public interface UpdatePayPassWordActivitySubcomponent extends AndroidInjector<UpdatePayPassWordActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpdatePayPassWordActivity> {
        }
    }
}
