/*
 * Makes ShowcaseViewModel known to Hilt: KeyModule adds its full class name to a string set, and
 * BindsModule binds the injected instance into a ViewModel map under that name.
 */
package com.norravan.softphone.presentation.views.showcase;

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
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here must stay identical to the value KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel")
    public abstract ViewModel binds(ShowcaseViewModel vm);
  }
}
