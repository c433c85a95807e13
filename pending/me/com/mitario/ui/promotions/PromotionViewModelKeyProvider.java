package me.com.mitario.ui.promotions;

public final class PromotionViewModelKeyProvider implements pi.a_2 {
  /**
   * @return The fully-qualified name for PromotionViewModel
   */
  public static String getViewModelKey() {
    // The key comes from the class-name string in PromotionViewModelModule, so the two change
    // together.
    return pg.d_2.d(PromotionViewModelModule.PromotionViewModelKey.className());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }

  public static PromotionViewModelKeyProvider create() {
    // This always returns the one shared instance held by InstanceHolder.
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    private static final PromotionViewModelKeyProvider INSTANCE = new PromotionViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static PromotionViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
