/*
 * Obtains a JobHistoryLabelDao by passing the JeenyDatabase to
 * AppModule.INSTANCE.provideJobHistoryLabelDao.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao;

public final class DriverSessionDaoFactory4 implements Provider<JobHistoryLabelDao> {
    private final Provider<JeenyDatabase> databaseProvider;

    public DriverSessionDaoFactory4(Provider<JeenyDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DriverSessionDaoFactory4 create(Provider<JeenyDatabase> databaseProvider) {
        return new DriverSessionDaoFactory4(databaseProvider);
    }

    public static JobHistoryLabelDao provideDriverSessionDao(JeenyDatabase database) {
        return Preconditions.checkNotNull(AppModule.INSTANCE.provideJobHistoryLabelDao(database));
    }

    @Override
    public JobHistoryLabelDao get() {
        // Resolving the database provider here means each DAO request also triggers whatever that
        // provider does, such as building a database through DatabaseFactory if that is what it
        // wraps.
        return provideDriverSessionDao(databaseProvider.get());
    }
}
