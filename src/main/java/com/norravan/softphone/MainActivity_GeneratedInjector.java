/*
 * Declares one method for injecting dependencies into a MainActivity instance.
 */
package com.norravan.softphone;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
