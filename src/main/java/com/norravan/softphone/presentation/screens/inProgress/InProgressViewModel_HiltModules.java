/*
 * Registers InProgressViewModel under its fully qualified class name in two multibindings.
 * KeyModule adds the name to a string set, and BindsModule binds the view model into a ViewModel
 * map under the same key, so the two strings must stay equal.
 */
package com.norravan.softphone.presentation.screens.inProgress;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InProgressViewModel_HiltModules {
  /**
   * The private constructor prevents instances of this grouping class.
   */
  private InProgressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel")
    public abstract ViewModel binds(InProgressViewModel vm);
  }
}
