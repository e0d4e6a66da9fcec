/*
 * Registers AssistantViewModel through two Dagger modules. BindsModule adds the injected instance
 * to a map of ViewModel entries keyed by the class-name string. KeyModule adds that same string to
 * a set of keys.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AssistantViewModel_HiltModules {
  private AssistantViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel")
    public abstract ViewModel binds(AssistantViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string equals the StringKey on BindsModule.binds, so changing one without the other
      // puts the map entry and the key-set entry out of step.
      return "com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel";
    }
  }
}
