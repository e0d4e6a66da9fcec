/*
 * Registers SmsViewModel for view-model lookup in two matching parts. KeyModule adds its fully
 * qualified class name to a string set. BindsModule maps that name to the instance as a ViewModel.
 */
package com.norravan.softphone.presentation.screens.newSms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SmsViewModel_HiltModules {
  private SmsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.norravan.softphone.presentation.screens.newSms.SmsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must stay identical to KeyModule.provide()'s string so the set and map agree.
     */
    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.newSms.SmsViewModel")
    public abstract ViewModel binds(SmsViewModel vm);
  }
}
