/*
 * Builds STCPayOTViewModel from ten providers. The constructor and create only store the
 * providers, so nothing is fetched until get runs. get then asks each provider for one value and
 * hands all ten to newInstance, which calls the ViewModel constructor. All three entry points take
 * their arguments in the same positional order.
 */
package me.com.mitario.ui.stcpay.otp;

import session.CacheDriverDataUseCase;
import session.CacheDriverSessionUseCase;
import session.VerifyOTPV2UseCase;
import session.CreateSessionUseCase;

import ride.GetActiveRideUseCase;

import stcpay.CreateOTPSessionUseCase;
import stcpay.VerifyOTPUseCase;
import stcpay.SendOTPTokenUseCase;


import device.UpdateDeviceUseCase;

import app.login.CreateOtpSessionUseCase;
import javax.inject.Provider;

public final class STCPayOTViewModelFactory implements Provider<STCPayOTViewModel> {
  /**
   * Supplies the stcpay CreateOTPSessionUseCase, passed first.
   */
  private final Provider<CreateOTPSessionUseCase> otpRepositoryProvider;

  /**
   * Supplies the SendOTPTokenUseCase, passed second.
   */
  private final Provider<SendOTPTokenUseCase> sessionManagerProvider;

  /**
   * Supplies the GetActiveRideUseCase, passed third.
   */
  private final Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider;

  /**
   * Supplies the VerifyOTPUseCase, passed fourth.
   */
  private final Provider<VerifyOTPUseCase> otpGatewayProvider;

  /**
   * Supplies the UpdateDeviceUseCase, passed fifth.
   */
  private final Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider;

  /**
   * Supplies the VerifyOTPV2UseCase, passed sixth.
   */
  private final Provider<VerifyOTPV2UseCase> sessionGatewayProvider;

  /**
   * Supplies the app.login CreateOtpSessionUseCase, passed seventh. It is a separate type from the
   * stcpay CreateOTPSessionUseCase in the first field.
   */
  private final Provider<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider;

  /**
   * Supplies the CreateSessionUseCase, passed eighth.
   */
  private final Provider<CreateSessionUseCase> createSessionUseCaseProvider;

  /**
   * The last two fields supply CacheDriverSessionUseCase and then CacheDriverDataUseCase, passed
   * ninth and tenth.
   */
  private final Provider<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider;

  private final Provider<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider;

  public STCPayOTViewModelFactory(Provider<CreateOTPSessionUseCase> otpRepositoryProvider,
      Provider<SendOTPTokenUseCase> sessionManagerProvider, Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider,
      Provider<VerifyOTPUseCase> otpGatewayProvider, Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      Provider<VerifyOTPV2UseCase> sessionGatewayProvider, Provider<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider,
      Provider<CreateSessionUseCase> createSessionUseCaseProvider,
      Provider<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider,
      Provider<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.getActiveRideUseCaseProvider = getActiveRideUseCaseProvider;
    this.otpGatewayProvider = otpGatewayProvider;
    this.updateDeviceUseCaseProvider = updateDeviceUseCaseProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.createOtpSessionUseCaseProvider = createOtpSessionUseCaseProvider;
    this.createSessionUseCaseProvider = createSessionUseCaseProvider;
    this.cacheDriverSessionUseCaseProvider = cacheDriverSessionUseCaseProvider;
    this.cacheDriverDataUseCaseProvider = cacheDriverDataUseCaseProvider;
  }

  @Override
  public STCPayOTViewModel get() {
    // Each call returns a new ViewModel and calls get once on every provider, left to right in
    // constructor order. If any provider throws, no ViewModel is built.
    return newInstance(otpRepositoryProvider.get(), sessionManagerProvider.get(), getActiveRideUseCaseProvider.get(), otpGatewayProvider.get(), updateDeviceUseCaseProvider.get(), sessionGatewayProvider.get(), createOtpSessionUseCaseProvider.get(), createSessionUseCaseProvider.get(), cacheDriverSessionUseCaseProvider.get(), cacheDriverDataUseCaseProvider.get());
  }

  public static STCPayOTViewModelFactory create(Provider<CreateOTPSessionUseCase> otpRepositoryProvider,
      Provider<SendOTPTokenUseCase> sessionManagerProvider, Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider,
      Provider<VerifyOTPUseCase> otpGatewayProvider, Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      Provider<VerifyOTPV2UseCase> sessionGatewayProvider, Provider<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider,
      Provider<CreateSessionUseCase> createSessionUseCaseProvider,
      Provider<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider,
      Provider<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider) {
    // Static counterpart of the constructor with the identical parameter order.
    return new STCPayOTViewModelFactory(otpRepositoryProvider, sessionManagerProvider, getActiveRideUseCaseProvider, otpGatewayProvider, updateDeviceUseCaseProvider, sessionGatewayProvider, createOtpSessionUseCaseProvider, createSessionUseCaseProvider, cacheDriverSessionUseCaseProvider, cacheDriverDataUseCaseProvider);
  }

  public static STCPayOTViewModel newInstance(CreateOTPSessionUseCase otpRepository,
      SendOTPTokenUseCase sessionManager, GetActiveRideUseCase getActiveRideUseCase,
      VerifyOTPUseCase otpGateway, UpdateDeviceUseCase updateDeviceUseCase, VerifyOTPV2UseCase sessionGateway,
      CreateOtpSessionUseCase createOtpSessionUseCase, CreateSessionUseCase createSessionUseCase,
      CacheDriverSessionUseCase cacheDriverSessionUseCase,
      CacheDriverDataUseCase cacheDriverDataUseCase) {
    // Arguments are positional and must follow the ViewModel constructor's order exactly.
    return new STCPayOTViewModel(otpRepository, sessionManager, getActiveRideUseCase, otpGateway, updateDeviceUseCase, sessionGateway, createOtpSessionUseCase, createSessionUseCase, cacheDriverSessionUseCase, cacheDriverDataUseCase);
  }
}
