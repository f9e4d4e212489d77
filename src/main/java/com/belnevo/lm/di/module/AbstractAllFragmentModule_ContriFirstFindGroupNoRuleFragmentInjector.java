/*
 * Registers FindGroupNoRuleFragment for injection. Its subcomponent installs FirstModule, and the
 * builder is bound under that class's FragmentKey into the map a dispatching injector reads.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.firstpage.FindGroupNoRuleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContriFirstFindGroupNoRuleFragmentInjector.FindGroupNoRuleFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContriFirstFindGroupNoRuleFragmentInjector {
  private AbstractAllFragmentModule_ContriFirstFindGroupNoRuleFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(FindGroupNoRuleFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FindGroupNoRuleFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FirstModule.class)
  public interface FindGroupNoRuleFragmentSubcomponent
      extends AndroidInjector<FindGroupNoRuleFragment> {
    /**
     * A new Builder comes from the provider on each injection, so two FindGroupNoRuleFragment
     * instances never share one subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FindGroupNoRuleFragment> {}
  }
}
