/*
 * Registers LanguageViewModel through two Dagger modules. BindsModule maps the injected instance
 * under its fully qualified class name, and KeyModule contributes that same name to a key set.
 */
package com.norravan.softphone.presentation.screens.more.screens.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule so the key-set entry and the map entry
      // refer to the same view model.
      return "com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel";
    }
  }
}
