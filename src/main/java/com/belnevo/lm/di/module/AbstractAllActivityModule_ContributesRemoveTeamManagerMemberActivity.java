/*
 * Makes RemoveTeamManagerMemberActivity injectable. Dagger maps the activity class to the nested
 * subcomponent's builder, and that subcomponent supplies the activity's fields from
 * PublishActivityModule. RemoveTeamMemberActivity uses GroupModule instead.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.team_.team.RemoveTeamManagerMemberActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 专为移除经理权限
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesRemoveTeamManagerMemberActivity.RemoveTeamManagerMemberActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRemoveTeamManagerMemberActivity {
    private AbstractAllActivityModule_ContributesRemoveTeamManagerMemberActivity() {
    }

    /**
     * Returns the builder as a generic AndroidInjector.Factory, the value type the activity map
     * holds, so lookup only needs the activity's class.
     */
    @Binds
    @IntoMap
    @ActivityKey(RemoveTeamManagerMemberActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RemoveTeamManagerMemberActivitySubcomponent.Builder builder);

    @Subcomponent(modules = PublishActivityModule.class)
    public interface RemoveTeamManagerMemberActivitySubcomponent extends AndroidInjector<RemoveTeamManagerMemberActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RemoveTeamManagerMemberActivity> {
        }
    }
}
