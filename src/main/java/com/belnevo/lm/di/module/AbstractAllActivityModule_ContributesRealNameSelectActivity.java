/*
 * Sets up injection for RealNameSelectActivity. Its class keys the map entry for the nested
 * subcomponent builder, and that subcomponent draws on PublishActivityModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.setting.view.RealNameSelectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 选择实名制审核类型
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesRealNameSelectActivity.RealNameSelectActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRealNameSelectActivity {
    /**
     * Private so no code creates instances; Dagger needs only the annotations.
     */
    private AbstractAllActivityModule_ContributesRealNameSelectActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(RealNameSelectActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RealNameSelectActivitySubcomponent.Builder builder);

    @Subcomponent(modules = PublishActivityModule.class)
    public interface RealNameSelectActivitySubcomponent extends AndroidInjector<RealNameSelectActivity> {
        /**
         * Its generated create method seeds the RealNameSelectActivity and builds a new
         * subcomponent for it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RealNameSelectActivity> {
        }
    }
}
