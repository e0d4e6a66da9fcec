/*
 * Builds ContactViewModel instances on demand from three dependency providers. The constructor
 * only stores the providers. Each get() call asks every provider for a value, in the order
 * repository, call use case, theme use case, and hands them to newInstance, which calls the
 * ViewModel constructor. create() is the static route for wiring the providers in, while
 * newInstance serves callers that already hold the dependencies.
 */
package com.norravan.softphone.presentation.screens.contacts;

import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public ContactViewModel_Factory(Provider<ContactRepository> contactRepositoryProvider,
      Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.makeSipCallUseCaseProvider = makeSipCallUseCaseProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public ContactViewModel get() {
    // Providers are read on every call rather than once in the constructor, so each ViewModel gets
    // whatever its providers return at that moment; the argument order follows newInstance's
    // parameters.
    return newInstance(contactRepositoryProvider.get(), makeSipCallUseCaseProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static ContactViewModel_Factory create(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new ContactViewModel_Factory(contactRepositoryProvider, makeSipCallUseCaseProvider, isDarkThemeUseCaseProvider);
  }

  public static ContactViewModel newInstance(ContactRepository contactRepository,
      MakeSipCallUseCase MakeSipCallUseCase, IsDarkThemeUseCase isDarkThemeUseCase) {
    return new ContactViewModel(contactRepository, MakeSipCallUseCase, isDarkThemeUseCase);
  }
}
