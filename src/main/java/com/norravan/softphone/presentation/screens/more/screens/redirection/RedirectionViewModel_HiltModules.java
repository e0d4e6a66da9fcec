/*
 * Adds RedirectionViewModel to Dagger multibindings through two modules. BindsModule binds it as a
 * ViewModel in a map keyed by its full class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RedirectionViewModel_HiltModules {
  private RedirectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel")
    public abstract ViewModel binds(RedirectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel";
    }
  }
}
