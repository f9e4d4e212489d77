/*
 * Declares the injector for PostManagerActivity. The activity class keys a map entry pointing to
 * the nested subcomponent's builder, and the resulting subcomponent injects the activity using
 * PostModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.mine.postmanager.PostManagerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPostManagerActivityInjector.PostManagerActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPostManagerActivityInjector {
    private AbstractAllActivityModule_ContributesPostManagerActivityInjector() {
    }

    /**
     * Without this map entry, injecting PostManagerActivity through the dispatching injector finds
     * no factory for its class and fails at runtime.
     */
    @Binds
    @IntoMap
    @ActivityKey(PostManagerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PostManagerActivitySubcomponent.Builder builder);

    @Subcomponent(modules = {PostModule.class})
    public interface PostManagerActivitySubcomponent extends AndroidInjector<PostManagerActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PostManagerActivity> {
        }
    }
}
