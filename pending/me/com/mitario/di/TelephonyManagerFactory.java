package me.com.mitario.di;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Supplies the TelephonyManager that AppModule derives from a Context.
 */
public final class TelephonyManagerFactory implements pi.a_2<TelephonyManager> {
  private final pi.a_2<Context> contextProvider;

  public TelephonyManagerFactory(pi.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }

  public static TelephonyManagerFactory create(pi.a_2<Context> contextProvider) {
    return new TelephonyManagerFactory(contextProvider);
  }

  /** Proxies {@link AppModule#getTelephonyManager(Context)}. */
  public static TelephonyManager provideTelephonyManager(Context context) {
    // The AppModule result goes through pg.d_2.d before it is returned, as in every delegating
    // factory here.
    return pg.d_2.d(AppModule.instance.getTelephonyManager(context));
  }
}
