/*
 * Serves ShowcaseViewModel's key string through a Dagger Factory. get() and provide() both call
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.norravan.softphone.presentation.screens.more.screens.showcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(ShowcaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, lazily, when this holder class is first used.
   */
  private static final class InstanceHolder {
    private static final ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
