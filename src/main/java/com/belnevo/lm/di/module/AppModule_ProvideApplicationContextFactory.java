/*
 * Adapts AppModule.provideApplicationContext to Dagger's Factory interface for LuMenApp. get()
 * forwards through provideInstance to the static proxy, which calls the module and rejects a null
 * result. Nothing is cached here, so each get() asks the module again.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.LuMenApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<LuMenApp> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LuMenApp get() {
    return provideInstance(module);
  }

  public static LuMenApp provideInstance(AppModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Proxies {@link AppModule#provideApplicationContext()}.
   */
  public static LuMenApp proxyProvideApplicationContext(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
