/*
 * Builds AnalyticsManager objects for Dagger. get() pulls an Application from the stored provider
 * and hands it to newInstance, which calls the constructor directly. The factory keeps no
 * instance, so each get() call yields a fresh AnalyticsManager.
 */
package com.norravan.softphone.data.services;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Application> applicationContextProvider;

  public AnalyticsManager_Factory(Provider<Application> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(applicationContextProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider<Application> applicationContextProvider) {
    return new AnalyticsManager_Factory(applicationContextProvider);
  }

  public static AnalyticsManager newInstance(Application applicationContext) {
    return new AnalyticsManager(applicationContext);
  }
}
