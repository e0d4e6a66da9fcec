/*
 * Declares the one method a component implements to fill a NotificationDismissedReceiver's fields.
 */
package com.norravan.softphone.infrastructure.receivers;

public interface NotificationDismissedReceiver_GeneratedInjector {
  void injectNotificationDismissedReceiver(
      NotificationDismissedReceiver notificationDismissedReceiver);
}
