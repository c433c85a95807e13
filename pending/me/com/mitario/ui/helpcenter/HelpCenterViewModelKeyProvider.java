package me.com.mitario.ui.helpcenter;

import pg.d_2;
import pi.a_2;

/**
 * Only one instance is shared, through ViewModelKeyHolder. get() and keyName() return the same
 * key.
 */
public final class HelpCenterViewModelKeyProvider implements a_2 {
  public static HelpCenterViewModelKeyProvider create() {
    return ViewModelKeyHolder.getInstance();
  }

  public static String keyName() {
    // Moving or renaming HelpCenterViewModel without updating className() changes this key.
    return d_2.d(HelpCenterViewModelModule.ViewModelClassName.className());
  }

  @Override
  public String get() {
    return keyName();
  }

  public static final class ViewModelKeyHolder {
    private static final HelpCenterViewModelKeyProvider INSTANCE = new HelpCenterViewModelKeyProvider();

    private ViewModelKeyHolder() {
    }

    public static HelpCenterViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
