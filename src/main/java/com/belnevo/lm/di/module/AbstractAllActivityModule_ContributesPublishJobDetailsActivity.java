/*
 * Wires PublishJobDetailsActivity for injection. A map entry under its class yields the nested
 * subcomponent builder, and the subcomponent built from it uses PublishActivityModule, as
 * PublishJobSelectTypeActivity does.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.publish.PublishJobDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 发布职位详情界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPublishJobDetailsActivity.PublishJobDetailsActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPublishJobDetailsActivity {
    /**
     * Never instantiated; Dagger only reads the class's annotations.
     */
    private AbstractAllActivityModule_ContributesPublishJobDetailsActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PublishJobDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PublishJobDetailsActivitySubcomponent.Builder builder);

    @Subcomponent(modules = PublishActivityModule.class)
    public interface PublishJobDetailsActivitySubcomponent extends AndroidInjector<PublishJobDetailsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PublishJobDetailsActivity> {
        }
    }
}
