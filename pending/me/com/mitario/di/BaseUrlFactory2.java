/*
 * Wraps NetworkModule.INSTANCE.provideBaseUrl() as a stateless Provider of String. Callers share
 * one instance from create(), and each get() asks the module again, throwing NullPointerException
 * if it returns null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseUrlFactory2 implements Provider<String> {
    @Override
    public String get() {
        return provideBaseUrl();
    }

    public static BaseUrlFactory2 create() {
        return InstanceHolder.getInstance();
    }

    public static String provideBaseUrl() {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideBaseUrl());
    }

    public static final class InstanceHolder {
        private static final BaseUrlFactory2 INSTANCE = new BaseUrlFactory2();

        private InstanceHolder() {}

        public static BaseUrlFactory2 getInstance() {
            return INSTANCE;
        }
    }
}
