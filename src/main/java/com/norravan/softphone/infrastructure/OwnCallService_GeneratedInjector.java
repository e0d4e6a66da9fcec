/*
 * Declares the hook a component implements to fill an OwnCallService's dependency fields.
 */
package com.norravan.softphone.infrastructure;

public interface OwnCallService_GeneratedInjector {
  void injectOwnCallService(OwnCallService ownCallService);
}
