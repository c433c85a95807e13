/*
 * Supplies the ProfileViewModel key string from ProfileViewModelModule.ProfileViewModelKey. create
 * returns the InstanceHolder singleton, and get() returns the null-checked class name.
 */
package me.com.mitario.ui.profile;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class ProfileViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getClassName();
  }

  public static ProfileViewModelKeyProvider create() {
    return InstanceHolder.getInstance();
  }

  /**
   * The module's class name is passed through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static String getClassName() {
    // The key method shown returns a constant, so this check never throws for it.
    return Preconditions.checkNotNullFromProvides(ProfileViewModelModule.ProfileViewModelKey.getClassName());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, at the first getInstance call through
     * create, and shared afterwards.
     */
    private static final ProfileViewModelKeyProvider INSTANCE = new ProfileViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static ProfileViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
