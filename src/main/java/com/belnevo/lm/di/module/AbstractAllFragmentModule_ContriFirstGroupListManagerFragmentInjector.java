/*
 * Gives GroupListManagerFragment a dedicated subcomponent with GroupModule installed. Its builder
 * is entered into the fragment injector map keyed by GroupListManagerFragment.class, and the
 * subcomponent is built and discarded per injection.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.team_.group.GroupListManagerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContriFirstGroupListManagerFragmentInjector.GroupListManagerFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContriFirstGroupListManagerFragmentInjector {
  private AbstractAllFragmentModule_ContriFirstGroupListManagerFragmentInjector() {}

  /**
   * The wildcard type Factory<? extends Fragment> matches the map's value type, so this builder
   * can sit beside the factories for other androidx fragments.
   */
  @Binds
  @IntoMap
  @FragmentKey(GroupListManagerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GroupListManagerFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = GroupModule.class)
  public interface GroupListManagerFragmentSubcomponent
      extends AndroidInjector<GroupListManagerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupListManagerFragment> {}
  }
}
