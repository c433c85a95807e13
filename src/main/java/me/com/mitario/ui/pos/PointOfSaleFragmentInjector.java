package me.com.mitario.ui.pos;

/**
 * The object returned by h() is cast to this before PointOfSaleFragment is injected.
 */
public interface PointOfSaleFragmentInjector {
  void injectPointOfSaleFragment(PointOfSaleFragment orderFragment);
}
