/*
 * Injects the single DeviceUtil field of LoginBase for any view-binding type B. injectMembers
 * takes one value from the stored provider and writes it through the static injectDeviceUtil.
 * Other injectors also call that setter to fill the inherited field on LoginBase subclasses.
 */
package me.com.mitario.ui.login;

import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoginBaseMembersInjector<B extends androidx.viewbinding.ViewBinding> implements MembersInjector<LoginBase<B>> {
  private final Provider<DeviceUtil> deviceUtilProvider;

  public LoginBaseMembersInjector(Provider<DeviceUtil> deviceUtilProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
  }

  public static <B extends androidx.viewbinding.ViewBinding> MembersInjector<LoginBase<B>> create(
      Provider<DeviceUtil> deviceUtilProvider) {
    return new LoginBaseMembersInjector<B>(deviceUtilProvider);
  }

  public static <B extends androidx.viewbinding.ViewBinding> void injectDeviceUtil(LoginBase<B> instance,
      DeviceUtil deviceUtil) {
    // Plain field write with no null check; the field must be visible from this package.
    instance.deviceUtil = deviceUtil;
  }

  public void injectInstance(Object instance) {
    // Raw cast: only that the object is a LoginBase is checked at runtime; its binding type is
    // not.
    injectMembers((LoginBase) instance);
  }

  public void injectMembers(LoginBase<B> instance) {
    injectDeviceUtil(instance, deviceUtilProvider.get());
  }
}
