/*
 * Supplies an FcmPushHandler built from a DBManager and a PreferenceStore through
 * DependencyProvider.INSTANCE.provideFcmPushHandler. get() resolves both providers, DBManager
 * first, and forwards them to the static method.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.fcm.FcmPushHandler;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.utils.PreferenceStore;

public final class FcmPushHandlerFactory implements Provider<FcmPushHandler> {
    private final Provider<DBManager> dbManagerProvider;

    private final Provider<PreferenceStore> helperProvider;

    /**
     * Only the providers are stored; no DBManager or PreferenceStore is obtained until get() runs.
     */
    public FcmPushHandlerFactory(Provider<DBManager> dbManagerProvider,
            Provider<PreferenceStore> helperProvider) {
        this.dbManagerProvider = dbManagerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public FcmPushHandler get() {
        return provideFcmPushHandler(dbManagerProvider.get(), helperProvider.get());
    }

    public static FcmPushHandlerFactory create(Provider<DBManager> dbManagerProvider,
            Provider<PreferenceStore> helperProvider) {
        return new FcmPushHandlerFactory(dbManagerProvider, helperProvider);
    }

    /**
     * Rejects a null handler from the module with NullPointerException, so get() either returns a
     * handler or throws.
     */
    public static FcmPushHandler provideFcmPushHandler(DBManager dbManager,
            PreferenceStore helper) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideFcmPushHandler(dbManager, helper));
    }
}
