/*
 * Makes CommentWorkerCircleFragment injectable with the bindings of PostModule, which exist only
 * in this fragment's subcomponent. The subcomponent's builder is stored as an injector factory
 * keyed by the fragment class in the androidx Fragment map.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.circle.worker_circle.CommentWorkerCircleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContriCommentWorkerCircleFragmentInjector.CommentWorkerCircleFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContriCommentWorkerCircleFragmentInjector {
  private AbstractAllFragmentModule_ContriCommentWorkerCircleFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(CommentWorkerCircleFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CommentWorkerCircleFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent is a child of the component that installs this module, so bindings that
   * PostModule lacks are looked up in that parent.
   */
  @Subcomponent(modules = PostModule.class)
  public interface CommentWorkerCircleFragmentSubcomponent
      extends AndroidInjector<CommentWorkerCircleFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CommentWorkerCircleFragment> {}
  }
}
