/*
 * Supplies a PushDelegate with its single-account registration toggle use case and its token
 * manager. A provider for each is held from construction. injectMembers resolves both and assigns
 * them through the static setters, use case first and token manager second.
 */
package com.norravan.softphone.infrastructure;

import com.norravan.softphone.data.services.TokenManager;
import com.norravan.softphone.domain.useCase.sip.ToggleRegistrationForOneSipAccountCallUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushDelegate_MembersInjector implements MembersInjector<PushDelegate> {
  /**
   * Held as a Provider rather than an instance, so nothing is resolved until injectMembers runs.
   */
  private final Provider<ToggleRegistrationForOneSipAccountCallUseCase> toggleRegistrationForOneSipAccountCallUseCaseProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public PushDelegate_MembersInjector(
      Provider<ToggleRegistrationForOneSipAccountCallUseCase> toggleRegistrationForOneSipAccountCallUseCaseProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.toggleRegistrationForOneSipAccountCallUseCaseProvider = toggleRegistrationForOneSipAccountCallUseCaseProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<PushDelegate> create(
      Provider<ToggleRegistrationForOneSipAccountCallUseCase> toggleRegistrationForOneSipAccountCallUseCaseProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new PushDelegate_MembersInjector(toggleRegistrationForOneSipAccountCallUseCaseProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(PushDelegate instance) {
    // Each get happens at injection time. If the first provider throws, tokenManager is never
    // assigned.
    injectToggleRegistrationForOneSipAccountCallUseCase(instance, toggleRegistrationForOneSipAccountCallUseCaseProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  public static void injectToggleRegistrationForOneSipAccountCallUseCase(PushDelegate instance,
      ToggleRegistrationForOneSipAccountCallUseCase toggleRegistrationForOneSipAccountCallUseCase) {
    instance.toggleRegistrationForOneSipAccountCallUseCase = toggleRegistrationForOneSipAccountCallUseCase;
  }

  /**
   * Assigns the field directly with no null check, so PushDelegate's tokenManager field must be
   * visible in this package.
   */
  public static void injectTokenManager(PushDelegate instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
