/*
 * Supplies the RedirectionViewModel key string to Dagger: get() and the static provide() both read
 * KeyModule.provide(), and create() returns one shared, stateless instance.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedirectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RedirectionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RedirectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access, so JVM class loading creates INSTANCE once,
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final RedirectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedirectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
