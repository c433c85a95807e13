/*
 * Supplies RideHistoryViewModel's key string through one shared instance. create returns the
 * holder's INSTANCE, and both get and key read the class name from RideHistoryModule, throwing at
 * once if it is null.
 */
package me.com.mitario.ui.ridehistory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RideHistoryViewModelKeyProvider implements Provider {
    @Override
    public String get() {
        return key();}

    public static RideHistoryViewModelKeyProvider create() {
        return RideHistoryViewModelKeyHolder.instance();
    }

    public static String key() {
        return Preconditions.checkNotNull(RideHistoryModule.RideHistoryViewModelKey.viewModelClassName());
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded, which the JVM does
     * only once and thread-safely.
     */
    public static final class RideHistoryViewModelKeyHolder {
        private static final RideHistoryViewModelKeyProvider INSTANCE = new RideHistoryViewModelKeyProvider();

        private RideHistoryViewModelKeyHolder() {
        }

        public static RideHistoryViewModelKeyProvider instance() {
            return INSTANCE;
        }
    }
}
