/*
 * Gives Dagger the fully qualified class name of RideAssignedViewModel. get() delegates to
 * provideViewModelClassName, which throws if the module's name method returns null. create()
 * always returns the one instance kept in InstanceHolder, which is built when that holder class is
 * first loaded.
 */
package me.com.mitario.ui.ride.rideassigned;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class RideAssignedViewModelClassNameProvider implements Provider {
    public static RideAssignedViewModelClassNameProvider create() {
        return InstanceHolder.getInstance();
    }

    public static String provideViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(RideAssignedViewModelModule.ViewModelClassNames.viewModelClassName());
    }

    @Override
    public String get() {
        return provideViewModelClassName();
    }

    public static final class InstanceHolder {
        private static final RideAssignedViewModelClassNameProvider INSTANCE = new RideAssignedViewModelClassNameProvider();

        private InstanceHolder() {
        }

        public static RideAssignedViewModelClassNameProvider getInstance() {
            return INSTANCE;
        }
    }
}
