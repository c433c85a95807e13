package me.com.mitario.ui.login;

import me.com.mitario.utils.DeviceUtil;

/**
 * Sets the deviceUtil field that LoginBase declares. LoginFragmentMembersInjector reuses
 * injectDeviceUtil for its subclass.
 */
public final class LoginBaseMembersInjector<B extends w4.a_2> implements fg.a_2<LoginBase<B>> {
  private final pi.a_2<DeviceUtil> deviceUtilProvider;

  public LoginBaseMembersInjector(pi.a_2<DeviceUtil> deviceUtilProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
  }

  public static <B extends w4.a_2> fg.a_2<LoginBase<B>> create(
      pi.a_2<DeviceUtil> deviceUtilProvider) {
    return new LoginBaseMembersInjector<B>(deviceUtilProvider);
  }

  public static <B extends w4.a_2> void injectDeviceUtil(LoginBase<B> instance,
      DeviceUtil deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public void injectInstance(Object instance) {
    // Raw cast. A non-LoginBase argument fails with ClassCastException.
    injectMembers((LoginBase) instance);
  }

  public void injectMembers(LoginBase<B> instance) {
    injectDeviceUtil(instance, deviceUtilProvider.get());
  }
}
