/*
 * Exposes AppModule.INSTANCE.provideIoDispatcher() as a Provider of CoroutineDispatcher. It has
 * the same shape as DefaultDispatcherFactory but draws from a separate module method, so the two
 * bindings can differ.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements Provider<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher();
    }

    public static IoDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.checkNotNull(AppModule.INSTANCE.provideIoDispatcher());
    }

    /**
     * INSTANCE is built once, when this holder class is first initialized.
     */
    public static final class InstanceHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

        private InstanceHolder() {}

        public static IoDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
