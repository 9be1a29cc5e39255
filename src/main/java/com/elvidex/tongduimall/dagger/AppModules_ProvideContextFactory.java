/*
 * Supplies a Context by calling AppModules.provideContext on each get, wrapping the module passed
 * to create, and throws NullPointerException instead of handing on a null context.
 */
package com.elvidex.tongduimall.dagger;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModules_ProvideContextFactory implements Factory<Context> {
  private final AppModules module;

  public AppModules_ProvideContextFactory(AppModules module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModules module) {
    return new AppModules_ProvideContextFactory(module);
  }
}
