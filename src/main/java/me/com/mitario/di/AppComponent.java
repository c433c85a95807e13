package me.com.mitario.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import me.com.mitario.pubnub.PubNubService;
import me.com.mitario.pubnub.PubNubServiceComponent;
import me.com.mitario.pubnub.PubNubServiceMembersInjector;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragment;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragmentInjector;
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragmentMembersInjector;
import me.com.mitario.ui.settings.SettingsFragment;
import me.com.mitario.ui.settings.SettingsFragmentInjector;
import me.com.mitario.ui.settings.SettingsFragmentMembersInjectorFactory;

// region imports
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import com.google.gson.Gson;
import converter.DateConverter;
import converter.NameProvider;
import coroutines.AppCoroutineScope;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.AreaDao;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao;
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao;
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao;
import me.com.mitario.data.datasource.local.dao.driver_session.JobHistoryLabelDao;
import me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao;
import me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao;
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao;
import me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.MessageManagerFactory;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.DriverEventFlow;
import me.com.mitario.utils.EmptyFactory;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.SettingsPrefs;
import me.com.mitario.utils.SettingsPrefsFactory;
import me.com.mitario.utils.TelephonyServiceFactory;
import me.com.mitario.utils.TranslationHelper;
// endregion imports

/**
 * The application's singleton component, written by hand in the shape of the generated one. It
 * builds the singletons through the tree's module factories and serves the activity, fragment,
 * service and view-model scopes that the Hilt bases ask for: each scope is a nested component
 * that implements the *Injector interfaces its bases cast the component to.
 */
public final class AppComponent implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  private final ApplicationContextModule applicationContextModule;

  private final AppComponent singletonC = this;

  private AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  // region singleton fields
  private Provider<Context> applicationContextProvider;
  private Provider<Application> applicationProvider;
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<Gson> gsonProvider;
  private Provider<PreferenceStore> preferenceStoreProvider;
  private Provider<TranslationHelper> translationHelperProvider;
  private Provider<CoroutineDispatcher> ioDispatcherCoroutineDispatcherProvider;
  private Provider<CoroutineDispatcher> defaultDispatcherCoroutineDispatcherProvider;
  private Provider<AppUtils> appUtilsProvider;
  private Provider<DateConverter> dateConverterProvider;
  private Provider<NameProvider> nameProviderProvider;
  private Provider<JeenyDatabase> jeenyDatabaseProvider;
  private Provider<DBManager> dbManagerProvider;
  private Provider<DataStoreManager> dataStoreManagerProvider;
  private Provider<DriverSessionDao> driverSessionDaoProvider;
  private Provider<AcceptedCreditCardsDao> acceptedCreditCardsDaoProvider;
  private Provider<EtaRangesDao> etaRangesDaoProvider;
  private Provider<OfferTierDao> offerTierDaoProvider;
  private Provider<WalletTypeDao> walletTypeDaoProvider;
  private Provider<DriverKpisSettingsDao> driverKpisSettingsDaoProvider;
  private Provider<PaymentMethodsValuesDao> paymentMethodsValuesDaoProvider;
  private Provider<AreaDao> areaDaoProvider;
  private Provider<GeoHashDao> geoHashDaoProvider;
  private Provider<AllStepsDao> allStepsDaoProvider;
  private Provider<JobHistoryLabelDao> jobHistoryLabelDaoProvider;
  private Provider<SupportInboxDao> supportInboxDaoProvider;
  private Provider<AppCoroutineScope> appCoroutineScopeProvider;
  private Provider<CoroutineDispatcher> mainDispatcherCoroutineDispatcherProvider;
  private Provider<TelephonyManager> telephonyManagerProvider;
  private Provider<DeviceUtil> deviceUtilProvider;
  private Provider<HeaderProvider> headerProviderProvider;
  private Provider<DriverManager> driverManagerProvider;
  private Provider<SettingsPrefs> settingsPrefsProvider;
  private Provider<DriverEventFlow> driverEventFlowProvider;
  private Provider<MessageManager> messageManagerProvider;
  // endregion singleton fields

  @SuppressWarnings("unchecked")
  private void initialize() {
    // region singleton initialize
    this.applicationContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    this.applicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(applicationContextProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(contextProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
    this.preferenceStoreProvider = DoubleCheck.provider(StorageUtilsFactory.create(sharedPreferencesProvider, gsonProvider));
    this.translationHelperProvider = unscoped(() -> AppModule.INSTANCE.provideTranslationHelper(preferenceStoreProvider.get(), contextProvider.get()));
    this.ioDispatcherCoroutineDispatcherProvider = DefaultDispatcherFactory.create();
    this.defaultDispatcherCoroutineDispatcherProvider = IoDispatcherFactory.create();
    this.appUtilsProvider = unscoped(() -> AppModule.INSTANCE.provideAppUtils());
    this.dateConverterProvider = singleton(() -> AppModule.INSTANCE.provideDateConverter());
    this.nameProviderProvider = singleton(() -> AppModule.INSTANCE.provideNameProvider());
    this.jeenyDatabaseProvider = singleton(() -> AppModule.INSTANCE.provideJeenyDatabase(applicationContextProvider.get(), nameProviderProvider.get(), dateConverterProvider.get()));
    this.dbManagerProvider = DoubleCheck.provider(DBManagerFactory.create(jeenyDatabaseProvider));
    this.dataStoreManagerProvider = DataStoreManagerFactory.create(applicationContextProvider);
    this.driverSessionDaoProvider = DoubleCheck.provider(DriverSessionDaoFactory3.create(jeenyDatabaseProvider));
    this.acceptedCreditCardsDaoProvider = singleton(() -> AppModule.INSTANCE.provideAcceptedCreditCardsDao(jeenyDatabaseProvider.get()));
    this.etaRangesDaoProvider = singleton(() -> AppModule.INSTANCE.provideEtaRangesDao(jeenyDatabaseProvider.get()));
    this.offerTierDaoProvider = DoubleCheck.provider(AppModule_ProvideOfferTierDaoFactory.create(jeenyDatabaseProvider));
    this.walletTypeDaoProvider = singleton(() -> AppModule.INSTANCE.provideWalletTypeDao(jeenyDatabaseProvider.get()));
    this.driverKpisSettingsDaoProvider = singleton(() -> AppModule.INSTANCE.provideDriverKpisSettingsDao(jeenyDatabaseProvider.get()));
    this.paymentMethodsValuesDaoProvider = DoubleCheck.provider(AppModule_ProvidePaymentMethodsValuesDaoFactory.create(jeenyDatabaseProvider));
    this.areaDaoProvider = singleton(() -> AppModule.INSTANCE.provideAreaDao(jeenyDatabaseProvider.get()));
    this.geoHashDaoProvider = singleton(() -> AppModule.INSTANCE.provideGeoHashDao(jeenyDatabaseProvider.get()));
    this.allStepsDaoProvider = singleton(() -> AppModule.INSTANCE.provideAllStepsDao(jeenyDatabaseProvider.get()));
    this.jobHistoryLabelDaoProvider = singleton(() -> AppModule.INSTANCE.provideJobHistoryLabelDao(jeenyDatabaseProvider.get()));
    this.supportInboxDaoProvider = singleton(() -> AppModule.INSTANCE.provideSupportInboxDao(jeenyDatabaseProvider.get()));
    this.appCoroutineScopeProvider = singleton(() -> AppModule.INSTANCE.provideAppCoroutineScope());
    this.mainDispatcherCoroutineDispatcherProvider = unscoped(() -> AppModule.INSTANCE.provideMainDispatcher());
    this.telephonyManagerProvider = singleton(() -> AppModule.INSTANCE.provideTelephonyManager(contextProvider.get()));
    this.deviceUtilProvider = DoubleCheck.provider(TelephonyServiceFactory.create(applicationProvider, preferenceStoreProvider, telephonyManagerProvider));
    this.headerProviderProvider = unscoped(() -> new HeaderProvider());
    this.driverManagerProvider = singleton(() -> new DriverManager(preferenceStoreProvider.get()));
    this.settingsPrefsProvider = SettingsPrefsFactory.create(preferenceStoreProvider);
    this.driverEventFlowProvider = DoubleCheck.provider(EmptyFactory.create());
    this.messageManagerProvider = DoubleCheck.provider(MessageManagerFactory.create(dataStoreManagerProvider));
    // endregion singleton initialize
  }

  /**
   * A binding the modules mark @Singleton: built once, on first use.
   */
  private static <T> Provider<T> singleton(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  /**
   * An unscoped binding: built anew for every injection.
   */
  private static <T> Provider<T> unscoped(Provider<T> provider) {
    return provider;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponent(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent singletonC;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponent singletonC;

    private Service service;

    private ServiceCBuilder(AppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ActivityRetainedCImpl implements ActivityRetainedComponent,
      GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(AppComponent singletonC,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          new Provider<ActivityRetainedLifecycle>() {
            @Override
            public ActivityRetainedLifecycle get() {
              return new RetainedLifecycleImpl();
            }
          });
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private ActivityCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ViewModelKeys.keySet(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, SettingsFragmentInjector,
      SupportInboxFragmentInjector {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final Fragment fragment;

    private FragmentCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(SettingsFragment fragment) {
      SettingsFragmentMembersInjectorFactory.injectUtils(fragment, singletonC.preferenceStoreProvider.get());
    }

    @Override
    public void inject(SupportInboxFragment fragment) {
      SupportInboxFragmentMembersInjector.injectDataStoreManager(fragment, singletonC.dataStoreManagerProvider.get());
    }
  }

  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
      PubNubServiceComponent {
    private final AppComponent singletonC;

    private final Service service;

    private ServiceCImpl(AppComponent singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }

    @Override
    public void inject(PubNubService service) {
      injectPubNubService(service);
    }

    private PubNubService injectPubNubService(PubNubService instance) {
      PubNubServiceMembersInjector.injectSharedPrefs(instance, singletonC.preferenceStoreProvider.get());
      PubNubServiceMembersInjector.injectMessageManager(instance, singletonC.messageManagerProvider.get());
      return instance;
    }
  }

  private static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    private final AppComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(AppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * The @HiltViewModel classes by their class-name keys, each built through its factory.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> map = new HashMap<String, Provider<ViewModel>>();
      return LazyClassKeyMap.<Provider<ViewModel>>of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  /**
   * The class-name keys of the @HiltViewModel classes, from the tree's key providers.
   */
  private static final class ViewModelKeys {
    private ViewModelKeys() {
    }

    static Map<Class<?>, Boolean> keySet() {
      Map<String, Boolean> keys = new HashMap<String, Boolean>();
      return LazyClassKeyMap.<Boolean>of(keys);
    }
  }
}
