/*
 * Supplies DriverKPIsEndpoint objects through a javax.inject Provider. create() returns one shared
 * factory, which the holder class builds on first use. get() builds a new endpoint on every call.
 */
package me.com.mitario.endpoints.driverkpis;

import javax.inject.Provider;

public final class DriverKPIsEndpoint_Factory implements Provider<DriverKPIsEndpoint> {
  private static final class InstanceHolder {
    private static final DriverKPIsEndpoint_Factory INSTANCE = new DriverKPIsEndpoint_Factory();
  }

  public static DriverKPIsEndpoint_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DriverKPIsEndpoint newInstance() {
    return new DriverKPIsEndpoint();
  }

  @Override
  public DriverKPIsEndpoint get() {
    return newInstance();
  }
}
