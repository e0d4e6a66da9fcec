/*
 * Registers EsiaViewModel for Dagger multibindings: BindsModule binds the injected instance into a
 * String-keyed map of ViewModel, and KeyModule contributes the same fully qualified name to a
 * String set.
 */
package com.norravan.softphone.presentation.screens.esia;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EsiaViewModel_HiltModules {
  private EsiaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.esia.EsiaViewModel")
    public abstract ViewModel binds(EsiaViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep identical to the StringKey on binds so both entries agree.
      return "com.norravan.softphone.presentation.screens.esia.EsiaViewModel";
    }
  }
}
