/*
 * Makes ActivityViewModel known to Hilt: KeyModule adds its class name to a string set, and
 * BindsModule binds the injected instance into a ViewModel map under that name.
 */
package com.norravan.softphone.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivityViewModel_HiltModules {
  private ActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.viewModel.ActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and KeyModule's string must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.viewModel.ActivityViewModel")
    public abstract ViewModel binds(ActivityViewModel vm);
  }
}
