/*
 * Hooks PostMessageActivity into Dagger. A map entry keyed by its class returns the nested
 * subcomponent builder, and the subcomponent supplies the activity's fields from
 * SendPostActivityModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.circle.PostMessageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPostMessageActivityInjector.PostMessageActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPostMessageActivityInjector {
    /**
     * Private and empty because the class serves only as a container of annotations for Dagger.
     */
    private AbstractAllActivityModule_ContributesPostMessageActivityInjector() {
    }

    @Binds
    @IntoMap
    @ActivityKey(PostMessageActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PostMessageActivitySubcomponent.Builder builder);

    @Subcomponent(modules = {SendPostActivityModule.class})
    public interface PostMessageActivitySubcomponent extends AndroidInjector<PostMessageActivity> {
        // Extending AndroidInjector.Builder makes this also an AndroidInjector.Factory, which is
        // the type the map stores.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PostMessageActivity> {
        }
    }

}
