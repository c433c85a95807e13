/*
 * Returns, through one shared instance, the string key that names DeleteAccountViewModel, read
 * from DeleteAccountViewModelModule.ViewModelKeyName.
 */
package me.com.mitario.ui.deleteAccount;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeleteAccountViewModelKeyProvider implements Provider{

    public static DeleteAccountViewModelKeyProvider create(){
        return KeyProviderHolder.getInstance();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is built lazily
     * and only once.
     */
    public static final class KeyProviderHolder {
        private static final DeleteAccountViewModelKeyProvider INSTANCE = new DeleteAccountViewModelKeyProvider();

        private KeyProviderHolder(){
        }

        public static DeleteAccountViewModelKeyProvider getInstance(){
            return INSTANCE;
        }
    }

    public static String keyName(){
        // checkNotNullFromProvides rejects null; keyClassName returns a constant string.
        return Preconditions.checkNotNullFromProvides(DeleteAccountViewModelModule.ViewModelKeyName.keyClassName());
    }

    @Override
    public String get() {
        return keyName();
    }

}
