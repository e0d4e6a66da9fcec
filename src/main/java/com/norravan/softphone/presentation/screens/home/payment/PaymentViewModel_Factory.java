/*
 * Builds PaymentViewModel instances from a theme use case provider and a payment repository
 * provider. The constructor stores both. Each get() reads them in that order and passes the values
 * to newInstance, which calls the ViewModel constructor. create() is the static way to build the
 * factory from providers.
 */
package com.norravan.softphone.presentation.screens.home.payment;

import com.norravan.softphone.domain.repository.paymentRepository.PaymentRepository;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PaymentViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Reading the providers here rather than in the constructor means each new ViewModel receives
    // the providers' current values; the argument order follows newInstance's parameters.
    return newInstance(isDarkThemeUseCaseProvider.get(), paymentRepositoryProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentViewModel_Factory(isDarkThemeUseCaseProvider, paymentRepositoryProvider);
  }

  public static PaymentViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      PaymentRepository paymentRepository) {
    return new PaymentViewModel(isDarkThemeUseCase, paymentRepository);
  }
}
