/*
 * Hands out PromotionMapper objects through one shared factory. The nested holder creates that
 * factory on the first getInstance call, while each get or create returns a new mapper.
 */
package me.com.mitario.domain.mapper;

import javax.inject.Provider;

public final class MapperFactory implements Provider<PromotionMapper> {
  private static final class InstanceHolder {
    private static final MapperFactory INSTANCE = new MapperFactory();
  }

  public static MapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PromotionMapper create() {
    return new PromotionMapper();
  }

  @Override
  public PromotionMapper get() {
    return create();
  }
}
