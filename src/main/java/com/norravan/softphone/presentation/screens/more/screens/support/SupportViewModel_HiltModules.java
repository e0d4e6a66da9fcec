/*
 * Registers SupportViewModel for view-model lookup in two matching parts. KeyModule adds the view
 * model's fully qualified class name to a set of strings. BindsModule maps that same name to the
 * instance, typed as ViewModel.
 */
package com.norravan.softphone.presentation.screens.more.screens.support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SupportViewModel_HiltModules {
  private SupportViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel")
    public abstract ViewModel binds(SupportViewModel vm);
  }
}
