/*
 * Registers HistoryViewModel for Dagger multibindings: BindsModule places the injected instance in
 * a String-keyed map of ViewModel, and KeyModule adds the matching fully qualified class name to a
 * String set.
 */
package com.norravan.softphone.presentation.screens.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.history.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, character for character.
      return "com.norravan.softphone.presentation.screens.history.HistoryViewModel";
    }
  }
}
