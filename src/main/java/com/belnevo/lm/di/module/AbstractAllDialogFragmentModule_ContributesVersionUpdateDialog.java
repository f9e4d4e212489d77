/*
 * Connects VersionUpdateDialog to Dagger Android injection through a subcomponent that uses
 * ConversationActivityModule. Its builder is filed in the fragment map under the dialog's class.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.user.VersionUpdateDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ContributesVersionUpdateDialog.VersionUpdateDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributesVersionUpdateDialog {
  private AbstractAllDialogFragmentModule_ContributesVersionUpdateDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(VersionUpdateDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VersionUpdateDialogSubcomponent.Builder builder);

  /**
   * Each injection of a VersionUpdateDialog goes through a new builder and so creates a new
   * subcomponent, with ConversationActivityModule supplying the bindings it adds.
   */
  @Subcomponent(modules = ConversationActivityModule.class)
  public interface VersionUpdateDialogSubcomponent extends AndroidInjector<VersionUpdateDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VersionUpdateDialog> {}
  }
}
