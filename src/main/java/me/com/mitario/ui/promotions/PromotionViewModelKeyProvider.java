/*
 * Supplies the PromotionViewModel key string as a provider, through one shared instance held in a
 * holder class that loads on first use.
 */
package me.com.mitario.ui.promotions;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class PromotionViewModelKeyProvider implements Provider {
  /**
   * @return The fully-qualified name for PromotionViewModel
   */
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null; className returns a constant,
    // so the string passes through unchanged.
    return Preconditions.checkNotNullFromProvides(PromotionViewModelModule.PromotionViewModelKey.className());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }

  public static PromotionViewModelKeyProvider create() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded.
     */
    private static final PromotionViewModelKeyProvider INSTANCE = new PromotionViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static PromotionViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
