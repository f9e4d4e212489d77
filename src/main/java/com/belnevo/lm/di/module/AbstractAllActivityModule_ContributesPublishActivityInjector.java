/*
 * Makes PublishJobSelectTypeActivity injectable. Dagger stores the nested subcomponent's builder
 * under the activity class. On injection, the builder receives the activity instance, builds the
 * subcomponent with PublishActivityModule, and fills the activity's fields.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 发布职位选择类型界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPublishActivityInjector.PublishJobSelectTypeActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPublishActivityInjector {
    private AbstractAllActivityModule_ContributesPublishActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PublishJobSelectTypeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PublishJobSelectTypeActivitySubcomponent.Builder builder);

    /**
     * PublishJobDetailsActivity, RealNameSelectActivity and RemoveTeamManagerMemberActivity also
     * use PublishActivityModule, each in a separate subcomponent.
     */
    @Subcomponent(modules = PublishActivityModule.class)
    public interface PublishJobSelectTypeActivitySubcomponent extends AndroidInjector<PublishJobSelectTypeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PublishJobSelectTypeActivity> {
        }
    }
}
