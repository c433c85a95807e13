/*
 * Exposes one shared instance whose get returns the string key naming FacialRecognitionViewModel,
 * read from FacialRecognitionViewModelModule.ViewModelKeyName.
 */
package me.com.mitario.ui.facialrecognition;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FacialRecognitionViewModelKeyProvider implements Provider{

    public static FacialRecognitionViewModelKeyProvider create(){
        return KeyProviderHolder.getInstance();
    }

    /**
     * This holder is initialized by the JVM on the first getInstance call, so INSTANCE is built
     * lazily and only once.
     */
    public static final class KeyProviderHolder {
        private static final FacialRecognitionViewModelKeyProvider INSTANCE = new FacialRecognitionViewModelKeyProvider();

        private KeyProviderHolder(){
        }

        public static FacialRecognitionViewModelKeyProvider getInstance(){
            return INSTANCE;
        }
    }

    public static String keyName(){
        // checkNotNullFromProvides rejects null; keyClassName returns a constant string.
        return Preconditions.checkNotNullFromProvides(FacialRecognitionViewModelModule.ViewModelKeyName.keyClassName());
    }

    @Override
    public String get() {
        return keyName();
    }

}
