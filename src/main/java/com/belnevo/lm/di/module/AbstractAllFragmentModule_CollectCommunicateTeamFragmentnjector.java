/*
 * Lets a CommunicateTeamFragment be injected by a subcomponent that installs GroupModule, found
 * through a map of fragment injector factories keyed by the fragment's class. Each injection takes
 * a new builder from the map, seeds it with the fragment, builds it and injects.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.setting.communicate.CommunicateTeamFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_CollectCommunicateTeamFragmentnjector.CommunicateTeamFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_CollectCommunicateTeamFragmentnjector {
  private AbstractAllFragmentModule_CollectCommunicateTeamFragmentnjector() {}

  /**
   * This works because AndroidInjector.Builder implements AndroidInjector.Factory, so the builder
   * itself serves as the map value.
   */
  @Binds
  @IntoMap
  @FragmentKey(CommunicateTeamFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CommunicateTeamFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = GroupModule.class)
  public interface CommunicateTeamFragmentSubcomponent
      extends AndroidInjector<CommunicateTeamFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CommunicateTeamFragment> {}
  }
}
