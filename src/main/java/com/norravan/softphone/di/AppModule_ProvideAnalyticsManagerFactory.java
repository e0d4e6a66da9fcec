/*
 * Supplies AnalyticsManager through AppModule.provideAnalyticsManager, taking a plain Context from
 * its provider. This path differs from AnalyticsManager_Factory, which constructs AnalyticsManager
 * itself from an Application. Here the module decides how the object is built.
 */
package com.norravan.softphone.di;

import android.content.Context;

import com.norravan.softphone.data.services.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  private final Provider<Context> applicationContextProvider;

  public AppModule_ProvideAnalyticsManagerFactory(AppModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module,
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideAnalyticsManagerFactory(module, applicationContextProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(AppModule instance,
      Context applicationContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for the
    // analytics manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(applicationContext));
  }
}
