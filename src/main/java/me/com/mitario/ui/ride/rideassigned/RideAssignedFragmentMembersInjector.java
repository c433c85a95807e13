/*
 * Sets the six injected fields of RideAssignedFragment. The constructor keeps one provider per
 * dependency. Each injectMembers call pulls one value from every provider and hands it to the
 * static inject method for that field. Those static methods only assign, so they can also be used
 * with values obtained elsewhere.
 */
package me.com.mitario.ui.ride.rideassigned;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.AlarmSoundPlayer;
import me.com.mitario.utils.NavigationLauncher;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class RideAssignedFragmentMembersInjector implements MembersInjector<RideAssignedFragment> {
    private final Provider<DataStoreManager> dataStoreManagerProvider;
    private final Provider<PositionManager> positionManagerProvider;
    private final Provider<MessageManager> messageManagerProvider;
    /**
     * Supplies the NavigationLauncher that injectOption stores in navigationUtils.
     */
    private final Provider<NavigationLauncher> optionProvider;
    /**
     * Supplies the AlarmSoundPlayer that injectSettings stores in cancelHorn.
     */
    private final Provider<AlarmSoundPlayer> settingsProvider;
    private final Provider<TranslationHelper> utilsProvider;

    /**
     * Arguments are matched by position, as the parameter types enforce: the fourth provider
     * yields the NavigationLauncher and the fifth yields the AlarmSoundPlayer.
     */
    public RideAssignedFragmentMembersInjector(Provider<DataStoreManager> provider, Provider<PositionManager> provider2, Provider<MessageManager> provider3, Provider<NavigationLauncher> provider4, Provider<AlarmSoundPlayer> provider5, Provider<TranslationHelper> provider6) {
        this.dataStoreManagerProvider = provider;
        this.positionManagerProvider = provider2;
        this.messageManagerProvider = provider3;
        this.optionProvider = provider4;
        this.settingsProvider = provider5;
        this.utilsProvider = provider6;
    }

    /**
     * Static entry point that builds a new injector around the given six providers on each call;
     * nothing is cached.
     */
    public static MembersInjector<RideAssignedFragment> create(Provider<DataStoreManager> provider, Provider<PositionManager> provider2, Provider<MessageManager> provider3, Provider<NavigationLauncher> provider4, Provider<AlarmSoundPlayer> provider5, Provider<TranslationHelper> provider6) {
        return new RideAssignedFragmentMembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static void injectSettings(RideAssignedFragment rideAssignedFragment, AlarmSoundPlayer alarmSoundPlayer) {
        rideAssignedFragment.cancelHorn = alarmSoundPlayer;
    }

    public static void injectDataStoreManager(RideAssignedFragment rideAssignedFragment, DataStoreManager dataStoreManager) {
        rideAssignedFragment.dataStoreManager = dataStoreManager;
    }

    public static void injectMessageManager(RideAssignedFragment rideAssignedFragment, MessageManager messageManager) {
        rideAssignedFragment.messageManager = messageManager;
    }

    public static void injectOption(RideAssignedFragment rideAssignedFragment, NavigationLauncher navigationLauncher) {
        rideAssignedFragment.navigationUtils = navigationLauncher;
    }

    public static void injectPositionManager(RideAssignedFragment rideAssignedFragment, PositionManager positionManager) {
        rideAssignedFragment.positionManager = positionManager;
    }

    public static void injectUtils(RideAssignedFragment rideAssignedFragment, TranslationHelper translationManager) {
        rideAssignedFragment.translationManager = translationManager;
    }

    /**
     * Fields are filled in a fixed order, data store first and translation helper last. If one
     * provider's get() throws, the fields after it are left unchanged, because their inject calls
     * never run.
     */
    public void injectMembers(RideAssignedFragment rideAssignedFragment) {
        injectDataStoreManager(rideAssignedFragment, this.dataStoreManagerProvider.get());
        injectPositionManager(rideAssignedFragment, this.positionManagerProvider.get());
        injectMessageManager(rideAssignedFragment, this.messageManagerProvider.get());
        injectOption(rideAssignedFragment, this.optionProvider.get());
        injectSettings(rideAssignedFragment, this.settingsProvider.get());
        injectUtils(rideAssignedFragment, this.utilsProvider.get());
    }
}
