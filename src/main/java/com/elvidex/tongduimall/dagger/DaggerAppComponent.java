/*
 * Implements AppComponent. The Builder takes an AppModules, the constructor wires the providers in
 * initialize, and inject then writes the module's Context into a BasePresenter.
 */
package com.elvidex.tongduimall.dagger;

import android.content.Context;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private MembersInjector<BasePresenter> basePresenterMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider makes the Context be obtained once and reused on later calls, which matches
    // the @Singleton scope.
    this.provideContextProvider =
        ScopedProvider.create(AppModules_ProvideContextFactory.create(builder.appModules));

    // Must follow the line above, because the injector is built from the provider field assigned
    // there.
    this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(provideContextProvider);
  }

  @Override
  public void inject(BasePresenter basePresenter) {
    basePresenterMembersInjector.injectMembers(basePresenter);
  }

  public static final class Builder {
    private AppModules appModules;

    private Builder() {}

    public AppComponent build() {
      // AppModules cannot be made without an MApplication, so appModules(...) must be called
      // before build; otherwise this throws.
      if (appModules == null) {
        throw new IllegalStateException("appModules must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModules(AppModules appModules) {
      if (appModules == null) {
        throw new NullPointerException("appModules");
      }
      this.appModules = appModules;
      return this;
    }
  }
}
