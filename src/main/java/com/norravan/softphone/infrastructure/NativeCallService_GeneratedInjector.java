/*
 * Declares the hook a component implements to fill a NativeCallService's dependency fields.
 */
package com.norravan.softphone.infrastructure;

public interface NativeCallService_GeneratedInjector {
  void injectNativeCallService(NativeCallService nativeCallService);
}
