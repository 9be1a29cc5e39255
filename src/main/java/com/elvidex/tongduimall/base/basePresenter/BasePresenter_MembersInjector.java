/*
 * Fills a BasePresenter's mContext from a Context provider: create wraps the provider, and each
 * injectMembers call asks the provider for a context and writes it into the field. A null
 * presenter is rejected with a NullPointerException instead of being skipped.
 */
package com.elvidex.tongduimall.base.basePresenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<Context> mContextProvider;

  public BasePresenter_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }

  public static MembersInjector<BasePresenter> create(Provider<Context> mContextProvider) {
    return new BasePresenter_MembersInjector(mContextProvider);
  }
}
