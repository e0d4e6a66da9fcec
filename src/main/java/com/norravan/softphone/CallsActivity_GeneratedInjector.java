/*
 * Declares one method for injecting dependencies into a CallsActivity instance.
 */
package com.norravan.softphone;

public interface CallsActivity_GeneratedInjector {
  void injectCallsActivity(CallsActivity callsActivity);
}
