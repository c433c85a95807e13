/*
 * Creates an InsertSupportInboxToDBUseCase from a SupportInboxService by calling
 * DependencyProvider.INSTANCE.provideInsertSupportInboxToDBUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.SupportInboxService;
import support.InsertSupportInboxToDBUseCase;

public final class TrackerFactory implements Provider<InsertSupportInboxToDBUseCase> {
    private final Provider<SupportInboxService> sourceProvider;

    public TrackerFactory(Provider<SupportInboxService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static TrackerFactory create(Provider<SupportInboxService> sourceProvider) {
        return new TrackerFactory(sourceProvider);
    }

    /**
     * Can be called directly when a SupportInboxService is already at hand; a null result throws
     * NullPointerException.
     */
    public static InsertSupportInboxToDBUseCase provideTracker(SupportInboxService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideInsertSupportInboxToDBUseCase(source));
    }

    @Override
    public InsertSupportInboxToDBUseCase get() {
        // Each call asks sourceProvider for the service again, so the result reflects what that
        // provider and the module produce at that moment.
        return provideTracker(sourceProvider.get());
    }
}
