/*
 * Provides injection for PublishDetailsActivity. The activity class is the map key for the nested
 * subcomponent builder, and each injection builds that subcomponent with
 * PublishDetailsActivityModule to fill the activity's fields.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.publish.PublishDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 发布详情界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPublishDetailsActivityInjector.PublishDetailsActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPublishDetailsActivityInjector {
    private AbstractAllActivityModule_ContributesPublishDetailsActivityInjector() {
    }

    /**
     * Dagger collects this entry into the activity-injector map of whichever component installs
     * this module.
     */
    @Binds
    @IntoMap
    @ActivityKey(PublishDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PublishDetailsActivitySubcomponent.Builder builder);

    @Subcomponent(modules = PublishDetailsActivityModule.class)
    public interface PublishDetailsActivitySubcomponent extends AndroidInjector<PublishDetailsActivity> {
        /**
         * No methods are needed here. Dagger generates the implementation, which also binds the
         * seeded activity so modules can depend on it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PublishDetailsActivity> {
        }
    }
}
