/*
 * Maps SendSingleEnvelopesActivity to its own injector subcomponent, built from WalletModule and
 * bound into the activity injector map under the activity's class.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.message.redpacket.SendSingleEnvelopesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllActivityModule_SendSingleEnvelopesActivityInjector.SendSingleEnvelopesActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_SendSingleEnvelopesActivityInjector {
    private AbstractAllActivityModule_SendSingleEnvelopesActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(SendSingleEnvelopesActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SendSingleEnvelopesActivitySubcomponent.Builder builder);

    /**
     * The builder's create call seeds the activity into the subcomponent before building it, so
     * WalletModule bindings can depend on the activity instance. Anything the activity injects
     * must be provided here or by a parent component.
     */
    @Subcomponent(modules = WalletModule.class)
    public interface SendSingleEnvelopesActivitySubcomponent extends AndroidInjector<SendSingleEnvelopesActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SendSingleEnvelopesActivity> {
        }
    }
}
