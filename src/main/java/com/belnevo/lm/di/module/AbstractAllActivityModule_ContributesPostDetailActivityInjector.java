/*
 * Lets PostDetailActivity be field-injected. Its class is the map key under which the nested
 * subcomponent builder is registered, and that subcomponent draws on SendPostActivityModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.circle.PostDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPostDetailActivityInjector.PostDetailActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPostDetailActivityInjector {
    private AbstractAllActivityModule_ContributesPostDetailActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PostDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PostDetailActivitySubcomponent.Builder builder);

    /**
     * The same SendPostActivityModule backs PostMessageActivity too, but each activity still gets
     * a separate subcomponent type.
     */
    @Subcomponent(modules = {SendPostActivityModule.class})
    public interface PostDetailActivitySubcomponent extends AndroidInjector<PostDetailActivity> {
        // Dagger generates this builder. Its create call seeds the activity instance and builds a
        // fresh subcomponent for each injection.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PostDetailActivity> {
        }
    }
}
