/*
 * Declares the hook a component implements to fill a PushDelegate's dependency fields.
 */
package com.norravan.softphone.infrastructure;

public interface PushDelegate_GeneratedInjector {
  void injectPushDelegate(PushDelegate pushDelegate);
}
