/*
 * Registers SelectProjectChildActivity with dagger.android. The module declares a subcomponent for
 * that activity and puts the subcomponent's builder into the activity injector map, so injecting
 * the activity builds a subcomponent from EventModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.event.SelectProjectChildActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllActivityModule_SelectProjectChildActivityInjector.SelectProjectChildActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_SelectProjectChildActivityInjector {
    private AbstractAllActivityModule_SelectProjectChildActivityInjector() {
    }

    /**
     * Needs no body because AndroidInjector.Builder implements AndroidInjector.Factory. The class
     * key lets the dispatching injector find this factory from the activity's runtime class.
     */
    @Binds
    @IntoMap
    @ActivityKey(SelectProjectChildActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SelectProjectChildActivitySubcomponent.Builder builder);

    @Subcomponent(modules = EventModule.class)
    public interface SelectProjectChildActivitySubcomponent extends AndroidInjector<SelectProjectChildActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectProjectChildActivity> {
        }
    }
}
