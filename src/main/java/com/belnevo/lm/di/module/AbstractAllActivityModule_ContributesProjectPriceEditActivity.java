/*
 * Supplies the injector for ProjectPriceEditActivity. The activity's class selects the nested
 * subcomponent's builder from Dagger's activity map, and that subcomponent, configured with
 * UserModule, injects the activity.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.event.ProjectPriceEditActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 项目价格编辑界面的injector
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesProjectPriceEditActivity.ProjectPriceEditActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesProjectPriceEditActivity {
    private AbstractAllActivityModule_ContributesProjectPriceEditActivity() {
    }

    /**
     * The Builder is exposed only as a generic factory, so lookup code never needs the concrete
     * subcomponent type.
     */
    @Binds
    @IntoMap
    @ActivityKey(ProjectPriceEditActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ProjectPriceEditActivitySubcomponent.Builder builder);

    @Subcomponent(modules = UserModule.class)
    public interface ProjectPriceEditActivitySubcomponent extends AndroidInjector<ProjectPriceEditActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProjectPriceEditActivity> {
        }
    }
}
