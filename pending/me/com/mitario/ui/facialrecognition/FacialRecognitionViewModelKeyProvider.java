package me.com.mitario.ui.facialrecognition;

import pg.d_2;

import pi.a_2;

public final class FacialRecognitionViewModelKeyProvider implements a_2{

    /**
     * This always returns the one shared instance. The holder class defers creating it until first
     * use.
     */
    public static FacialRecognitionViewModelKeyProvider create(){
        return KeyProviderHolder.getInstance();
    }

    public static final class KeyProviderHolder {
        private static final FacialRecognitionViewModelKeyProvider INSTANCE = new FacialRecognitionViewModelKeyProvider();

        private KeyProviderHolder(){
        }

        public static FacialRecognitionViewModelKeyProvider getInstance(){
            return INSTANCE;
        }
    }

    public static String keyName(){
        return d_2.d(FacialRecognitionViewModelModule.ViewModelKeyName.keyClassName());
    }

    @Override
    public String get() {
        // The key is recomputed on every call rather than stored.
        return keyName();
    }

}
