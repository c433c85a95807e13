/*
 * Stateless provider of CountDownHelper. create always hands out the one instance held in
 * InstanceHolder, while get and newInstance build a new CountDownHelper with no arguments each
 * time.
 */
package me.com.mitario.utils;


import javax.inject.Provider;
public final class PlainObjectFactory implements Provider {

  public static final class InstanceHolder {

    private static final PlainObjectFactory INSTANCE = new PlainObjectFactory();

    private InstanceHolder() {
    }

    public static PlainObjectFactory getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public CountDownHelper get() {
    return newInstance();
  }

  public static PlainObjectFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CountDownHelper newInstance() {
    return new CountDownHelper();
  }
}
