package me.com.mitario.ui.profile;

public final class ProfileViewModelKeyProvider implements pi.a_2 {
  @Override
  public String get() {
    return getClassName();
  }

  /**
   * Always returns the same shared instance, created when InstanceHolder is first loaded.
   */
  public static ProfileViewModelKeyProvider create() {
    return InstanceHolder.getInstance();
  }

  /**
   * The module's class name is passed through pg.d_2.d before being returned.
   */
  public static String getClassName() {
    return pg.d_2.d(ProfileViewModelModule.ProfileViewModelKey.getClassName());
  }

  public static final class InstanceHolder {
    private static final ProfileViewModelKeyProvider INSTANCE = new ProfileViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static ProfileViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
