/*
 * Creates EncryptionUtil objects, which need no dependencies, so create() always returns one
 * shared factory while each get() returns a new EncryptionUtil.
 */
package com.norravan.softphone.utils;

import dagger.internal.Factory;

public final class EncryptionUtil_Factory implements Factory<EncryptionUtil> {
  @Override
  public EncryptionUtil get() {
    return newInstance();
  }

  public static EncryptionUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncryptionUtil newInstance() {
    return new EncryptionUtil();
  }

  private static final class InstanceHolder {
    private static final EncryptionUtil_Factory INSTANCE = new EncryptionUtil_Factory();
  }
}
