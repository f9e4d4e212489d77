/*
 * Makes UserReviewDialog injectable through Dagger Android by pairing the dialog's class with a
 * builder for a subcomponent that draws on UserModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.user.UserReviewDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ContributesUserReviewDialog.UserReviewDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributesUserReviewDialog {
  private AbstractAllDialogFragmentModule_ContributesUserReviewDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(UserReviewDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(UserReviewDialogSubcomponent.Builder builder);

  @Subcomponent(modules = UserModule.class)
  public interface UserReviewDialogSubcomponent extends AndroidInjector<UserReviewDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserReviewDialog> {}
  }
}
