/*
 * Declares the one method a component implements to fill a BootCompletedReceiver's fields.
 */
package com.norravan.softphone.infrastructure.receivers;

public interface BootCompletedReceiver_GeneratedInjector {
  void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);
}
