/*
 * Supplies an Android TelephonyManager by taking a Context from the stored provider and passing it
 * to AppModule.INSTANCE.provideTelephonyManager.
 */
package me.com.mitario.di;

import android.content.Context;
import android.telephony.TelephonyManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TelephonyManagerFactory implements Provider<TelephonyManager> {
  /**
   * Kept as a provider so no Context is needed until get() runs.
   */
  private final Provider<Context> contextProvider;

  public TelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // The Context is fetched anew on every call, so the manager comes from whichever Context that
    // provider returns.
    return provideTelephonyManager(contextProvider.get());
  }

  public static TelephonyManagerFactory create(Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(contextProvider);
  }

  /** Proxies {@link AppModule#getTelephonyManager(Context)}. */
  public static TelephonyManager provideTelephonyManager(Context context) {
    // The AppModule result goes through Preconditions.checkNotNullFromProvides before it is returned, as in every delegating
    // factory here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTelephonyManager(context));
  }
}
