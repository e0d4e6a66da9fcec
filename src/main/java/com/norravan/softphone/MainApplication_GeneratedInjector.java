/*
 * Declares one method for injecting dependencies into a MainApplication instance.
 */
package com.norravan.softphone;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
