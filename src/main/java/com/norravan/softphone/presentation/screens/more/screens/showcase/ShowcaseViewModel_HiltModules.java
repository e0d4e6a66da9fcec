/*
 * Registers ShowcaseViewModel for Dagger multibindings. BindsModule maps its full class name to
 * the instance as a ViewModel, and KeyModule adds that same name to a set of string keys.
 */
package com.norravan.softphone.presentation.screens.more.screens.showcase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShowcaseViewModel_HiltModules {
  private ShowcaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and KeyModule's string are the same literal; changing one alone leaves a set key
     * with no matching map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel")
    public abstract ViewModel binds(ShowcaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel";
    }
  }
}
