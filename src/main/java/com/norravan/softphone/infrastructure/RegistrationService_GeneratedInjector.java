/*
 * Declares the hook a component implements to fill a RegistrationService's dependency fields.
 */
package com.norravan.softphone.infrastructure;

public interface RegistrationService_GeneratedInjector {
  void injectRegistrationService(RegistrationService registrationService);
}
