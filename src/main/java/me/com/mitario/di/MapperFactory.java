/*
 * Builds a Mapper by passing a MessageCache from the stored provider to
 * DependencyProvider.INSTANCE.provideMessagesUseCase, and throws NullPointerException if the
 * module returns null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import messages.Mapper;
import ol.MessageCache;

public final class MapperFactory implements Provider<Mapper> {
    private final Provider<MessageCache> sourceProvider;

    public MapperFactory(Provider<MessageCache> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MapperFactory create(Provider<MessageCache> sourceProvider) {
        return new MapperFactory(sourceProvider);
    }

    public static Mapper provideMapper(MessageCache source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideMessagesUseCase(source));
    }

    @Override
    public Mapper get() {
        // Each call resolves the MessageCache provider again and makes a new module call; nothing
        // is cached in this class.
        return provideMapper(sourceProvider.get());
    }
}
