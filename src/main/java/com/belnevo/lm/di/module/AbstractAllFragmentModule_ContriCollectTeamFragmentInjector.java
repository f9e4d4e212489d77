/*
 * Supplies the injector for CollectTeamFragment: a GroupModule subcomponent whose builder is
 * entered into the factory map keyed by fragment class. Each injected CollectTeamFragment gets its
 * own subcomponent instance.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.collection.view.CollectTeamFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContriCollectTeamFragmentInjector.CollectTeamFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContriCollectTeamFragmentInjector {
  private AbstractAllFragmentModule_ContriCollectTeamFragmentInjector() {}

  /**
   * The method is abstract and has no body; the builder parameter is the implementation Dagger
   * hands out when the map entry's provider is asked for a factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(CollectTeamFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CollectTeamFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = GroupModule.class)
  public interface CollectTeamFragmentSubcomponent extends AndroidInjector<CollectTeamFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CollectTeamFragment> {}
  }
}
