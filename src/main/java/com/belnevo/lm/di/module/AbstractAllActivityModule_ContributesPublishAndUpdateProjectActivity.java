/*
 * Registers PublishAndUpdateProjectActivity with Dagger's Android injection. Injection looks up
 * the activity class, gets the nested subcomponent's builder, and builds a subcomponent that reads
 * bindings from UserModule and its parent.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.event.PublishAndUpdateProjectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 发布以及修改项目界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPublishAndUpdateProjectActivity.PublishAndUpdateProjectActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPublishAndUpdateProjectActivity {
    private AbstractAllActivityModule_ContributesPublishAndUpdateProjectActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PublishAndUpdateProjectActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PublishAndUpdateProjectActivitySubcomponent.Builder builder);

    /**
     * Any binding the activity needs must come from UserModule, the seeded activity instance or
     * the parent component. Otherwise Dagger reports a missing binding at compile time.
     */
    @Subcomponent(modules = UserModule.class)
    public interface PublishAndUpdateProjectActivitySubcomponent extends AndroidInjector<PublishAndUpdateProjectActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PublishAndUpdateProjectActivity> {
        }
    }
}
