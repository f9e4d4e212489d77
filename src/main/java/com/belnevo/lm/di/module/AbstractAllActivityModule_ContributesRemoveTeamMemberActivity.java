/*
 * Registers RemoveTeamMemberActivity for Dagger injection. Its class keys the map entry for the
 * nested subcomponent's builder, which builds a subcomponent using GroupModule.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.team_.team.RemoveTeamMemberActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 移除团队成员界面的injector
 */
@Module(subcomponents = AbstractAllActivityModule_ContributesRemoveTeamMemberActivity.RemoveTeamMemberActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRemoveTeamMemberActivity {
    private AbstractAllActivityModule_ContributesRemoveTeamMemberActivity() {
    }

    /**
     * If this module is not installed in a component, injecting the activity through the
     * dispatching injector fails because no factory matches its class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RemoveTeamMemberActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RemoveTeamMemberActivitySubcomponent.Builder builder);

    @Subcomponent(modules = {GroupModule.class})
    public interface RemoveTeamMemberActivitySubcomponent extends AndroidInjector<RemoveTeamMemberActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RemoveTeamMemberActivity> {
        }
    }
}
