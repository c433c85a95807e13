/*
 * Hands out OtpViewModel's fully qualified class name as a key, from one lazily created shared
 * instance.
 */
package me.com.mitario.ui.otp;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class OtpViewModelKeyProvider implements Provider {
  /** Lazily holds the single shared instance. */
  public static final class InstanceHolder {
    /**
     * Built when the holder class is first initialized, on the first instance() call.
     */
    private static final OtpViewModelKeyProvider INSTANCE = new OtpViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static OtpViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }

  @Override
  public String get() {
    return keyName();
  }

  public static OtpViewModelKeyProvider create() {
    return InstanceHolder.instance();
  }

  public static String keyName() {
    // Never null, since className returns a constant.
    return Preconditions.checkNotNullFromProvides(OtpViewModelHiltModule.ViewModelClassNames.className());
  }
}
