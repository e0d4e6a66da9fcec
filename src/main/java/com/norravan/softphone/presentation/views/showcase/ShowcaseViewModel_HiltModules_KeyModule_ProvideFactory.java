/*
 * Supplies the ShowcaseViewModel key string to Dagger through one shared factory, which the holder
 * class builds the first time create() runs.
 */
package com.norravan.softphone.presentation.views.showcase;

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

  /**
   * checkNotNullFromProvides throws if the module returns null; KeyModule returns a constant
   * string, so it never does.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShowcaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
