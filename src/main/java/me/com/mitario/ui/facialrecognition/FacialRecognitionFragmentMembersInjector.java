/*
 * Fills four fields of a FacialRecognitionFragment from providers: parserUtil, preferences,
 * deviceUtils and facialRecognitionManager. create builds an injector around the four providers.
 * injectMembers delegates to injectFragment, which takes one value from each provider and writes
 * it through the matching static inject method. Each static setter can also be called alone to set
 * a single field.
 */
package me.com.mitario.ui.facialrecognition;


import me.com.mitario.domain.manager.FacialRecognitionManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class FacialRecognitionFragmentMembersInjector implements MembersInjector<FacialRecognitionFragment>{

    /**
     * Field order matches the constructor and create parameters; keep all three in step when
     * adding a dependency.
     */
    private final Provider<ParserUtil> utilityOneProvider;
    private final Provider<PreferenceStore> utilityTwoProvider;
    private final Provider<DeviceUtil> utilityThreeProvider;
    private final Provider<FacialRecognitionManager> domainManagerProvider;

    public FacialRecognitionFragmentMembersInjector(Provider<ParserUtil> utilityOneProvider, Provider<PreferenceStore> utilityTwoProvider, Provider<DeviceUtil> utilityThreeProvider, Provider<FacialRecognitionManager> domainManagerProvider){ 
        this.utilityOneProvider = utilityOneProvider;
        this.utilityTwoProvider = utilityTwoProvider;
        this.utilityThreeProvider = utilityThreeProvider;
        this.domainManagerProvider = domainManagerProvider;
    }

    public static MembersInjector<FacialRecognitionFragment> create(Provider<ParserUtil> utilityOneProvider, Provider<PreferenceStore> utilityTwoProvider, Provider<DeviceUtil> utilityThreeProvider, Provider<FacialRecognitionManager> domainManagerProvider){
        return new FacialRecognitionFragmentMembersInjector(utilityOneProvider, utilityTwoProvider, utilityThreeProvider, domainManagerProvider);
    }

    public static void injectUtilityThree(FacialRecognitionFragment facialRecognitionFragment, DeviceUtil deviceUtil){
        // Writes the fragment's deviceUtils field directly, like the other setters, so these
        // fields must stay visible to this package.
        facialRecognitionFragment.deviceUtils = deviceUtil;
    }

    public static void injectDomainManager(FacialRecognitionFragment facialRecognitionFragment, FacialRecognitionManager domainManager){
        facialRecognitionFragment.facialRecognitionManager = domainManager;
    }

    public static void injectUtilityOne(FacialRecognitionFragment facialRecognitionFragment, ParserUtil utility){
        facialRecognitionFragment.parserUtil = utility;
    }

    public static void injectUtilityTwo(FacialRecognitionFragment facialRecognitionFragment, PreferenceStore preferenceStore){
        facialRecognitionFragment.preferences = preferenceStore;
    }

    /**
     * The MembersInjector entry point; it fills the fields through injectFragment.
     */
    @Override
    public void injectMembers(FacialRecognitionFragment instance){
        injectFragment(instance);
    }

    /**
     * Fields are set in a fixed order: parser, preferences, device, then manager. If a provider
     * throws, the fields after it stay unset, and each call asks every provider again.
     */
    public void injectFragment(FacialRecognitionFragment fragment){
        injectUtilityOne(fragment, utilityOneProvider.get());
        injectUtilityTwo(fragment, utilityTwoProvider.get());
        injectUtilityThree(fragment, utilityThreeProvider.get());
        injectDomainManager(fragment, domainManagerProvider.get());
    }

}
