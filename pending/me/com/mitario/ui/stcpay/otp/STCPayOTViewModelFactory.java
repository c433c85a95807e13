package me.com.mitario.ui.stcpay.otp;

import session.CacheDriverDataUseCase;
import session.CacheDriverSessionUseCase;
import bm.SessionGateway;
import session.CreateSessionUseCase;

import ride.GetActiveRideUseCase;

import mm.OtpRepository;
import mm.OtpGateway;
import mm.SessionManager;

import Provider;

import device.UpdateDeviceUseCase;

import app.login.CreateOtpSessionUseCase;
import javax.inject.Provider;

/**
 * Builds the OTP view model from ten providers. Nothing is resolved until get().
 */
public final class STCPayOTViewModelFactory implements a_2 {
  private final a_2<OtpRepository> otpRepositoryProvider;

  private final a_2<SessionManager> sessionManagerProvider;

  private final a_2<GetActiveRideUseCase> getActiveRideUseCaseProvider;

  private final a_2<OtpGateway> otpGatewayProvider;

  private final a_2<UpdateDeviceUseCase> updateDeviceUseCaseProvider;

  private final a_2<SessionGateway> sessionGatewayProvider;

  private final a_2<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider;

  private final a_2<CreateSessionUseCase> createSessionUseCaseProvider;

  private final a_2<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider;

  private final a_2<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider;

  /**
   * Only stores the providers. Their values are fetched later, on each get().
   */
  public STCPayOTViewModelFactory(a_2<OtpRepository> otpRepositoryProvider,
      a_2<SessionManager> sessionManagerProvider, a_2<GetActiveRideUseCase> getActiveRideUseCaseProvider,
      a_2<OtpGateway> otpGatewayProvider, a_2<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      a_2<SessionGateway> sessionGatewayProvider, a_2<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider,
      a_2<CreateSessionUseCase> createSessionUseCaseProvider,
      a_2<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider,
      a_2<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider) {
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
    // Every call resolves all ten providers in parameter order and returns a new view model. No
    // instance is reused.
    return newInstance(otpRepositoryProvider.get(), sessionManagerProvider.get(), getActiveRideUseCaseProvider.get(), otpGatewayProvider.get(), updateDeviceUseCaseProvider.get(), sessionGatewayProvider.get(), createOtpSessionUseCaseProvider.get(), createSessionUseCaseProvider.get(), cacheDriverSessionUseCaseProvider.get(), cacheDriverDataUseCaseProvider.get());
  }

  /**
   * Static entry that just forwards to the constructor with the same argument order.
   */
  public static STCPayOTViewModelFactory create(a_2<OtpRepository> otpRepositoryProvider,
      a_2<SessionManager> sessionManagerProvider, a_2<GetActiveRideUseCase> getActiveRideUseCaseProvider,
      a_2<OtpGateway> otpGatewayProvider, a_2<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      a_2<SessionGateway> sessionGatewayProvider, a_2<CreateOtpSessionUseCase> createOtpSessionUseCaseProvider,
      a_2<CreateSessionUseCase> createSessionUseCaseProvider,
      a_2<CacheDriverSessionUseCase> cacheDriverSessionUseCaseProvider,
      a_2<CacheDriverDataUseCase> cacheDriverDataUseCaseProvider) {
    return new STCPayOTViewModelFactory(otpRepositoryProvider, sessionManagerProvider, getActiveRideUseCaseProvider, otpGatewayProvider, updateDeviceUseCaseProvider, sessionGatewayProvider, createOtpSessionUseCaseProvider, createSessionUseCaseProvider, cacheDriverSessionUseCaseProvider, cacheDriverDataUseCaseProvider);
  }

  /**
   * Parameters mirror the view model constructor one for one. Each has a distinct type, so a
   * swapped argument fails to compile instead of binding the wrong dependency.
   */
  public static STCPayOTViewModel newInstance(OtpRepository otpRepository,
      SessionManager sessionManager, GetActiveRideUseCase getActiveRideUseCase,
      OtpGateway otpGateway, UpdateDeviceUseCase updateDeviceUseCase, SessionGateway sessionGateway,
      CreateOtpSessionUseCase createOtpSessionUseCase, CreateSessionUseCase createSessionUseCase,
      CacheDriverSessionUseCase cacheDriverSessionUseCase,
      CacheDriverDataUseCase cacheDriverDataUseCase) {
    return new STCPayOTViewModel(otpRepository, sessionManager, getActiveRideUseCase, otpGateway, updateDeviceUseCase, sessionGateway, createOtpSessionUseCase, createSessionUseCase, cacheDriverSessionUseCase, cacheDriverDataUseCase);
  }
}
