/*
 * Connects FindWorkTeamNoRuleFragment to a subcomponent that installs FirstModule. That
 * subcomponent's builder is exposed as the fragment's entry in the injector factory map, so
 * dispatch by class can build it and run the injection.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.firstpage.FindWorkTeamNoRuleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContriFindWorkTeamNoRuleFragmentInjector.FindWorkTeamNoRuleFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContriFindWorkTeamNoRuleFragmentInjector {
  /**
   * Only abstract members remain, and the private constructor keeps the class from being
   * instantiated.
   */
  private AbstractAllFragmentModule_ContriFindWorkTeamNoRuleFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(FindWorkTeamNoRuleFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FindWorkTeamNoRuleFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = FirstModule.class)
  public interface FindWorkTeamNoRuleFragmentSubcomponent
      extends AndroidInjector<FindWorkTeamNoRuleFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FindWorkTeamNoRuleFragment> {}
  }
}
