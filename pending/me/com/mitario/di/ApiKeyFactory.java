/*
 * Wraps NetworkModule.INSTANCE.provideApiKey() as a Provider of String. get() and the static
 * method both lead to that call, and a null key throws NullPointerException rather than being
 * handed out.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiKeyFactory implements Provider<String> {
    @Override
    public String get() {
        return provideApiKey();
    }

    public static ApiKeyFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provideApiKey() {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideApiKey());
    }

    public static final class InstanceHolder {
        private static final ApiKeyFactory INSTANCE = new ApiKeyFactory();

        private InstanceHolder() {}

        public static ApiKeyFactory getInstance() {
            return INSTANCE;
        }
    }
}
