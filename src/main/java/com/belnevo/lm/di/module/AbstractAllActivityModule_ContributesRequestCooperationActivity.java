/*
 * Provides the injector for RequestCooperationActivity. The activity class is the key under which
 * the nested subcomponent's builder is stored, and the subcomponent built per injection uses
 * GroupModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.prefect.company.RequestCooperationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 请求有效合作界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesRequestCooperationActivity.RequestCooperationActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRequestCooperationActivity {
    private AbstractAllActivityModule_ContributesRequestCooperationActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(RequestCooperationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RequestCooperationActivitySubcomponent.Builder builder);

    /**
     * Bindings come from GroupModule, the seeded activity and the parent component. A dependency
     * none of them supplies is a Dagger compile error.
     */
    @Subcomponent(modules = {GroupModule.class})
    public interface RequestCooperationActivitySubcomponent extends AndroidInjector<RequestCooperationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RequestCooperationActivity> {
        }
    }

}
