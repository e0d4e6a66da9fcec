/*
 * Wraps the PermissionsViewModel key string in a Dagger Factory. get and provide both return
 * KeyModule.provide after checkNotNullFromProvides, which throws on null.
 */
package com.norravan.softphone.presentation.screens.more.screens.permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermissionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PermissionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single stateless factory, created by the JVM when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final PermissionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
