/*
 * Registers the injector for PublishWorkSucActivity. The activity class keys the map entry holding
 * the nested subcomponent's builder. The subcomponent injects the activity from
 * PublishDetailsActivityModule, the same module PublishDetailsActivity uses.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.publish.PublishWorkSucActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 发布成功界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPublishWorkSucActivityInjector.PublishWorkSucActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPublishWorkSucActivityInjector {
    private AbstractAllActivityModule_ContributesPublishWorkSucActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PublishWorkSucActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PublishWorkSucActivitySubcomponent.Builder builder);

    /**
     * The two activities share the module type but not a subcomponent. Each injection here creates
     * its own PublishWorkSucActivitySubcomponent.
     */
    @Subcomponent(modules = PublishDetailsActivityModule.class)
    public interface PublishWorkSucActivitySubcomponent extends AndroidInjector<PublishWorkSucActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PublishWorkSucActivity> {
        }
    }
}
