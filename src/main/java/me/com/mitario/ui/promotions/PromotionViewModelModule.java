/*
 * Holds an abstract view-model binding declaration and the string key that names
 * PromotionViewModel; nothing here can be instantiated.
 */
package me.com.mitario.ui.promotions;

import androidx.lifecycle.ViewModel;

public final class PromotionViewModelModule {
  private PromotionViewModelModule() {
  }

  public abstract static class Binder {
    private Binder() {
    }

    public abstract ViewModel bind(PromotionViewModel viewModel);
  }

  public static final class PromotionViewModelKey {
    private PromotionViewModelKey() {
    }

    public static String className() {
      // Must stay equal to PromotionViewModel's fully qualified name.
      return "me.com.mitario.ui.promotions.PromotionViewModel";
    }
  }
}
