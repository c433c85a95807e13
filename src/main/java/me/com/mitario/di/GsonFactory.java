/*
 * Supplies the Gson from AppModule.INSTANCE.provideGson() through a stateless, shared factory.
 * get() calls the module each time and throws NullPointerException if it returns null.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
    @Override
    public Gson get() {
        return provideGson();
    }

    public static GsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNull(AppModule.INSTANCE.provideGson());
    }

    /**
     * Creates the single instance lazily, on the first create() call.
     */
    public static final class InstanceHolder {
        private static final GsonFactory INSTANCE = new GsonFactory();

        private InstanceHolder() {}

        public static GsonFactory getInstance() {
            return INSTANCE;
        }
    }
}
