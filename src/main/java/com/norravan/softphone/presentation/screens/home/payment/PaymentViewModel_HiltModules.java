/*
 * Registers PaymentViewModel for Dagger multibindings: BindsModule binds the injected instance
 * into a String-keyed map of ViewModel, and KeyModule contributes the same fully qualified class
 * name to a String set.
 */
package com.norravan.softphone.presentation.screens.home.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel")
    public abstract ViewModel binds(PaymentViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep in step with the StringKey on binds; a mismatch would leave the set and map entries
      // unpaired.
      return "com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel";
    }
  }
}
