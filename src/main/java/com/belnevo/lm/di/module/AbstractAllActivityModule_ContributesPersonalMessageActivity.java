/*
 * Registers how CompleteCompanyPersonInfoActivity gets its dependencies. The activity's injection
 * request is looked up by its class in a map, which yields the nested subcomponent's builder. That
 * subcomponent, built with GroupModule, fills the activity's fields.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.prefect.company.CompleteCompanyPersonInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 界面的module
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesPersonalMessageActivity.CompleteCompanyPersonInfoActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPersonalMessageActivity {
    /**
     * Dagger only reads the annotations here, so the class is never instantiated.
     */
    private AbstractAllActivityModule_ContributesPersonalMessageActivity() {
    }

    /**
     * Adds an entry keyed by the activity class to the activity-injector map. A second
     * contribution with the same key in that map fails the Dagger build.
     */
    @Binds
    @IntoMap
    @ActivityKey(CompleteCompanyPersonInfoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CompleteCompanyPersonInfoActivitySubcomponent.Builder builder);

    @Subcomponent(modules = {GroupModule.class})
    public interface CompleteCompanyPersonInfoActivitySubcomponent extends AndroidInjector<CompleteCompanyPersonInfoActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CompleteCompanyPersonInfoActivity> {
        }
    }

}
