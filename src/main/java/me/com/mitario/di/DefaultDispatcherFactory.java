/*
 * Exposes AppModule.INSTANCE.provideDefaultDispatcher() as a Provider of CoroutineDispatcher. The
 * factory has no fields, so create() hands out one shared instance. get() goes to the module on
 * every call and throws NullPointerException if it returns null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideDefaultDispatcher();
    }

    public static DefaultDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideDefaultDispatcher() {
        return Preconditions.checkNotNull(AppModule.INSTANCE.provideDefaultDispatcher());
    }

    public static final class InstanceHolder {
        private static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();

        private InstanceHolder() {}

        public static DefaultDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
