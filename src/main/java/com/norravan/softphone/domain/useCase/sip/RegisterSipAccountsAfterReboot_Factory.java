/*
 * Builds RegisterSipAccountsAfterReboot for Dagger from three dependencies: a SipRepository, a
 * UserRepository and an AppRepository, each behind its own provider. None is resolved when the
 * factory is made. All three are read together when an instance is requested.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.AppRepository;
import com.norravan.softphone.domain.repository.SipRepository;
import com.norravan.softphone.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterSipAccountsAfterReboot_Factory implements Factory<RegisterSipAccountsAfterReboot> {
  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RegisterSipAccountsAfterReboot_Factory(
      Provider<SipRepository> sipRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public RegisterSipAccountsAfterReboot get() {
    // Providers are queried in the order sip, user, app, and the results are passed by position.
    // Each call constructs a new object.
    return newInstance(sipRepositoryProvider.get(), userRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static RegisterSipAccountsAfterReboot_Factory create(
      Provider<SipRepository> sipRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    // Same as the constructor; all three providers are stored without checks.
    return new RegisterSipAccountsAfterReboot_Factory(sipRepositoryProvider, userRepositoryProvider, appRepositoryProvider);
  }

  /**
   * Parameter order must stay in step with the target constructor, since the values are forwarded
   * as given.
   */
  public static RegisterSipAccountsAfterReboot newInstance(SipRepository sipRepository,
      UserRepository userRepository, AppRepository appRepository) {
    return new RegisterSipAccountsAfterReboot(sipRepository, userRepository, appRepository);
  }
}
