/*
 * Registers SubmitOauthActivity with dagger.android. It binds a subcomponent built from
 * SubmintOauthModule into the activity injector map under the activity's class.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.prefect.company.SubmitOauthActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllActivityModule_SubmitOauthActivity.SubmitOauthActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_SubmitOauthActivity {
    private AbstractAllActivityModule_SubmitOauthActivity() {
    }
    /**
     * Written with fully qualified names but works the same as the imported form: the builder
     * serves as the injector factory for this key.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.android.ActivityKey(SubmitOauthActivity.class)
    abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(SubmitOauthActivitySubcomponent.Builder builder);

    @dagger.Subcomponent(
            modules = SubmintOauthModule.class
    )
    public interface SubmitOauthActivitySubcomponent extends dagger.android.AndroidInjector<SubmitOauthActivity> {
        /**
         * The inherited builder takes the activity instance before build, which makes it available
         * to SubmintOauthModule bindings.
         */
        @dagger.Subcomponent.Builder
        abstract class Builder extends dagger.android.AndroidInjector.Builder<SubmitOauthActivity> {
        }
    }
}
