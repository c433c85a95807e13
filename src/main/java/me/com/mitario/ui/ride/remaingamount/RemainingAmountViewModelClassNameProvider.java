/*
 * Gives Dagger the fully qualified class name of RemainingAmountViewModel. get() delegates to
 * provideViewModelClassName, which throws if the module's name method returns null. create()
 * always returns the one instance kept in InstanceHolder, which is built when that holder class is
 * first loaded.
 */
package me.com.mitario.ui.ride.remaingamount;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class RemainingAmountViewModelClassNameProvider implements Provider {
    public static RemainingAmountViewModelClassNameProvider create() {
        return InstanceHolder.getInstance();
    }

    public static String provideViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(RemainingAmountViewModelModule.ViewModelClassNames.viewModelClassName());
    }

    @Override
    public String get() {
        return provideViewModelClassName();
    }

    public static final class InstanceHolder {
        private static final RemainingAmountViewModelClassNameProvider INSTANCE = new RemainingAmountViewModelClassNameProvider();

        private InstanceHolder() {
        }

        public static RemainingAmountViewModelClassNameProvider getInstance() {
            return INSTANCE;
        }
    }
}
