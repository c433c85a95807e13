package me.com.mitario.ui.pos;

/**
 * The object returned by generatedComponent() is cast to this before PointOfSaleFragment is injected.
 */
public interface PointOfSaleFragmentInjector {
  void injectPointOfSaleFragment(PointOfSaleFragment orderFragment);
}
