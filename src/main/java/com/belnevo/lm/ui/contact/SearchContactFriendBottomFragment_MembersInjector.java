/*
 * Gives a SearchContactFriendBottomFragment its SearchLumenIDPresenter. injectMembers takes the
 * value from the one stored provider and passes it to BaseDialogFragment_MembersInjector.
 */
package com.belnevo.lm.ui.contact;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.SearchLumenIDPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContactFriendBottomFragment_MembersInjector implements MembersInjector<SearchContactFriendBottomFragment> {
  private final Provider<SearchLumenIDPresenter> mPresenterProvider;

  public SearchContactFriendBottomFragment_MembersInjector(
      Provider<SearchLumenIDPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchContactFriendBottomFragment> create(
      Provider<SearchLumenIDPresenter> mPresenterProvider) {
    return new SearchContactFriendBottomFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchContactFriendBottomFragment instance) {
    // This is the only member set here. No fragment injector is involved, unlike the activity
    // injectors in this package.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
