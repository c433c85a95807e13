/*
 * Supplies the JeenyDatabase by collecting a Context, a NameProvider and a DateConverter from its
 * providers and passing them to AppModule.INSTANCE.provideJeenyDatabase. The factory stores only
 * the providers, so each get() resolves all three again and makes a fresh module call. Whether
 * that yields a new database or a shared one is up to the module.
 */
package me.com.mitario.di;

import android.content.Context;

import dagger.internal.Preconditions;
import converter.DateConverter;
import converter.NameProvider;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;

public final class DatabaseFactory implements Provider<JeenyDatabase> {
    private final Provider<Context> contextProvider;

    private final Provider<NameProvider> nameProvider;

    private final Provider<DateConverter> migrationProvider;

    public DatabaseFactory(Provider<Context> contextProvider, Provider<NameProvider> nameProvider,
            Provider<DateConverter> migrationProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.migrationProvider = migrationProvider;
    }

    public static DatabaseFactory create(Provider<Context> contextProvider,
            Provider<NameProvider> nameProvider, Provider<DateConverter> migrationProvider) {
        return new DatabaseFactory(contextProvider, nameProvider, migrationProvider);
    }

    /**
     * Throws NullPointerException instead of returning null if the module yields no database.
     */
    public static JeenyDatabase provideDatabase(Context context, NameProvider name,
            DateConverter migration) {
        return Preconditions.checkNotNull(AppModule.INSTANCE.provideJeenyDatabase(context, name, migration));
    }

    @Override
    public JeenyDatabase get() {
        return provideDatabase(contextProvider.get(), nameProvider.get(), migrationProvider.get());
    }
}
