/*
 * Wires CollectGroupFragment injection through its own subcomponent with GroupModule installed.
 * The subcomponent is registered in the fragment injector map under the exact class
 * CollectGroupFragment, so subclasses find no entry.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.collection.view.CollectGroupFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContriCollectGroupFragmentInjector.CollectGroupFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContriCollectGroupFragmentInjector {
  private AbstractAllFragmentModule_ContriCollectGroupFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(CollectGroupFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CollectGroupFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = GroupModule.class)
  public interface CollectGroupFragmentSubcomponent extends AndroidInjector<CollectGroupFragment> {
    /**
     * create(fragment) calls seedInstance and then build, which makes the fragment itself
     * available to GroupModule's bindings during injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CollectGroupFragment> {}
  }
}
