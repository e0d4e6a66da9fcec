/*
 * Supplies the NavigationBottomViewModel key string from KeyModule through one stateless factory.
 * create always returns the instance held by InstanceHolder, which is built the first time that
 * holder class is touched. provide wraps the module's result in a null check, so a null result
 * throws.
 */
package com.norravan.softphone.navigation.bottomNavigationNavHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationBottomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavigationBottomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NavigationBottomViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NavigationBottomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationBottomViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
