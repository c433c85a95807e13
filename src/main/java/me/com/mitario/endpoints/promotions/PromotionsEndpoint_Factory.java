/*
 * Dagger factory for PromotionsEndpoint. create always hands back the one shared factory from
 * InstanceHolder. get calls newInstance, so every call builds a fresh PromotionsEndpoint with no
 * dependencies.
 */
package me.com.mitario.endpoints.promotions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionsEndpoint_Factory implements Factory<PromotionsEndpoint> {
  @Override
  public PromotionsEndpoint get() {
    return newInstance();
  }

  public static PromotionsEndpoint_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromotionsEndpoint newInstance() {
    return new PromotionsEndpoint();
  }

  // The holder class is initialized only when create first reads INSTANCE, and JVM class loading
  // makes that one-time creation thread-safe.
  private static final class InstanceHolder {
    private static final PromotionsEndpoint_Factory INSTANCE = new PromotionsEndpoint_Factory();
  }
}
