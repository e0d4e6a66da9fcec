/*
 * Supplies a CoroutineScope by delegating to the ActionsScope module's provideActionScope method,
 * once for each get() call.
 */
package com.norravan.softphone.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ActionsScope_ProvideActionScopeFactory implements Factory<CoroutineScope> {
  private final ActionsScope module;

  public ActionsScope_ProvideActionScopeFactory(ActionsScope module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideActionScope(module);
  }

  public static ActionsScope_ProvideActionScopeFactory create(ActionsScope module) {
    return new ActionsScope_ProvideActionScopeFactory(module);
  }

  /**
   * Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null, so
   * a null scope fails here instead of being injected.
   */
  public static CoroutineScope provideActionScope(ActionsScope instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionScope());
  }
}
