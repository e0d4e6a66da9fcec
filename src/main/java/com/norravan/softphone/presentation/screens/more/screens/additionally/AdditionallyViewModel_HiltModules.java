/*
 * Registers AdditionallyViewModel with the view-model container. BindsModule maps the class's
 * fully qualified name to it as a ViewModel, and KeyModule adds that same name to a set of keys.
 */
package com.norravan.softphone.presentation.screens.more.screens.additionally;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AdditionallyViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two modules and is never
   * instantiated.
   */
  private AdditionallyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel")
    public abstract ViewModel binds(AdditionallyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel";
    }
  }
}
