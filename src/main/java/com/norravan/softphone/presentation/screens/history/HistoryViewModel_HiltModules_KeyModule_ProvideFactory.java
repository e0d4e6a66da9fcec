/*
 * Supplies the String that HistoryViewModel_HiltModules.KeyModule.provide() returns, both through
 * get() on the Factory interface and through the static provide(). Nothing is cached: every get()
 * asks the module again.
 */
package com.norravan.softphone.presentation.screens.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class HistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Never builds a new factory; every call returns the one instance kept in the holder.
   */
  public static HistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once on a null return, so null never enters the key set.
    return Preconditions.checkNotNullFromProvides(HistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is created on first create() call, thread-safe through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final HistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
