/*
 * Shared, stateless provider of DriverEventFlow. create always returns the single lazily loaded
 * instance, and each get builds a brand-new DriverEventFlow with no arguments.
 */
package me.com.mitario.utils;


import javax.inject.Provider;
public final class EmptyFactory implements Provider {

  public static final class InstanceHolder {

    private static final EmptyFactory INSTANCE = new EmptyFactory();

    private InstanceHolder() {
    }

    public static EmptyFactory getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public DriverEventFlow get() {
    return newInstance();
  }

  public static EmptyFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DriverEventFlow newInstance() {
    return new DriverEventFlow();
  }
}
