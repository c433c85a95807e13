/*
 * Hands out one shared instance whose get returns the string key naming EWalletViewModel, taken
 * from EWalletViewModelModule.ViewModelKeyName.
 */
package me.com.mitario.ui.ewallet;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EWalletViewModelKeyProvider implements Provider{

    public static EWalletViewModelKeyProvider create(){
        return KeyProviderHolder.getInstance();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is created lazily
     * and only once.
     */
    public static final class KeyProviderHolder {
        private static final EWalletViewModelKeyProvider INSTANCE = new EWalletViewModelKeyProvider();

        private KeyProviderHolder(){
        }

        public static EWalletViewModelKeyProvider getInstance(){
            return INSTANCE;
        }
    }

    public static String keyName(){
        // checkNotNullFromProvides rejects null; the key here is a constant string.
        return Preconditions.checkNotNullFromProvides(EWalletViewModelModule.ViewModelKeyName.keyClassName());
    }

    @Override
    public String get() {
        return keyName();
    }

}
