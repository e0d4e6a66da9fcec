/*
 * Registers AboutViewModel. BindsModule maps its fully qualified class name to the ViewModel type,
 * and KeyModule contributes the same name to a set of keys, so both literals must match each other
 * and the class.
 */
package com.norravan.softphone.presentation.screens.more.screens.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so it only declares the binding and is never invoked.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel")
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel";
    }
  }
}
