/*
 * Builds ProfileViewModel instances from twelve use-case providers: one for driver properties, one
 * for the driver, six for documents and car data, and two for bank details. The constructor and
 * create only store the providers and call none of them. Each get() call reads every provider and
 * passes the twelve values to newInstance, which calls the ProfileViewModel constructor.
 * newInstance is static, so a caller that already holds the use cases can build a view model
 * without a factory.
 */
package me.com.mitario.ui.profile;

import profile.CreateDocumentUseCase;
import profile.GetAreaDocumentUseCase;
import profile.GetBankDetailsUseCase;
import profile.GetCarBrandsUseCase;
import profile.GetCarColorsUseCase;
import profile.GetCarModelsUseCase;
import profile.GetDriverDocumentsUseCase;
import profile.UpdateBankDetailsUseCase;
import profile.UpdateCarDataUseCase;
import profile.UpdateDocumentUseCase;


import usecase.DriverUseCase;

import home.GetDriverPropertiesUseCase;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returning ProfileViewModel is a covariant override of
 * a get() that returns Object.
 */
public final class ProfileViewModelFactory implements Provider {
  /**
   * One provider per ProfileViewModel constructor argument, declared in the same order in which
   * get() reads them; all are final and set once in the constructor.
   */
  private final Provider<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider;

  private final Provider<DriverUseCase> driverUseCaseProvider;

  private final Provider<GetAreaDocumentUseCase> getAreaDocumentUseCaseProvider;

  private final Provider<GetDriverDocumentsUseCase> getDriverDocumentsUseCaseProvider;

  private final Provider<CreateDocumentUseCase> createDocumentUseCaseProvider;

  private final Provider<UpdateDocumentUseCase> updateDocumentUseCaseProvider;

  private final Provider<GetCarBrandsUseCase> getCarBrandsUseCaseProvider;

  private final Provider<GetCarColorsUseCase> getCarColorsUseCaseProvider;

  private final Provider<GetCarModelsUseCase> getCarModelsUseCaseProvider;

  private final Provider<UpdateCarDataUseCase> updateCarDataUseCaseProvider;

  private final Provider<GetBankDetailsUseCase> getBankDetailsUseCaseProvider;

  private final Provider<UpdateBankDetailsUseCase> updateBankDetailsUseCaseProvider;

  /**
   * Stores each provider as given, with no null checks. A null provider only fails later, with a
   * NullPointerException when get() calls it.
   */
  public ProfileViewModelFactory(Provider<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider,
      Provider<DriverUseCase> driverUseCaseProvider, Provider<GetAreaDocumentUseCase> getAreaDocumentUseCaseProvider,
      Provider<GetDriverDocumentsUseCase> getDriverDocumentsUseCaseProvider, Provider<CreateDocumentUseCase> createDocumentUseCaseProvider,
      Provider<UpdateDocumentUseCase> updateDocumentUseCaseProvider, Provider<GetCarBrandsUseCase> getCarBrandsUseCaseProvider,
      Provider<GetCarColorsUseCase> getCarColorsUseCaseProvider, Provider<GetCarModelsUseCase> getCarModelsUseCaseProvider,
      Provider<UpdateCarDataUseCase> updateCarDataUseCaseProvider, Provider<GetBankDetailsUseCase> getBankDetailsUseCaseProvider,
      Provider<UpdateBankDetailsUseCase> updateBankDetailsUseCaseProvider) {
    this.getDriverPropertiesUseCaseProvider = getDriverPropertiesUseCaseProvider;
    this.driverUseCaseProvider = driverUseCaseProvider;
    this.getAreaDocumentUseCaseProvider = getAreaDocumentUseCaseProvider;
    this.getDriverDocumentsUseCaseProvider = getDriverDocumentsUseCaseProvider;
    this.createDocumentUseCaseProvider = createDocumentUseCaseProvider;
    this.updateDocumentUseCaseProvider = updateDocumentUseCaseProvider;
    this.getCarBrandsUseCaseProvider = getCarBrandsUseCaseProvider;
    this.getCarColorsUseCaseProvider = getCarColorsUseCaseProvider;
    this.getCarModelsUseCaseProvider = getCarModelsUseCaseProvider;
    this.updateCarDataUseCaseProvider = updateCarDataUseCaseProvider;
    this.getBankDetailsUseCaseProvider = getBankDetailsUseCaseProvider;
    this.updateBankDetailsUseCaseProvider = updateBankDetailsUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in field order. If
    // one throws, no view model is created, but the providers called before it have already run.
    // Each call creates a new ProfileViewModel, so two calls give two distinct objects; the use
    // cases inside them are shared only if a provider returns the same instance twice.
    return newInstance(getDriverPropertiesUseCaseProvider.get(), driverUseCaseProvider.get(),
        getAreaDocumentUseCaseProvider.get(), getDriverDocumentsUseCaseProvider.get(),
        createDocumentUseCaseProvider.get(), updateDocumentUseCaseProvider.get(),
        getCarBrandsUseCaseProvider.get(), getCarColorsUseCaseProvider.get(),
        getCarModelsUseCaseProvider.get(), updateCarDataUseCaseProvider.get(),
        getBankDetailsUseCaseProvider.get(), updateBankDetailsUseCaseProvider.get());
  }

  public static ProfileViewModelFactory create(Provider<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider,
      Provider<DriverUseCase> driverUseCaseProvider, Provider<GetAreaDocumentUseCase> getAreaDocumentUseCaseProvider,
      Provider<GetDriverDocumentsUseCase> getDriverDocumentsUseCaseProvider, Provider<CreateDocumentUseCase> createDocumentUseCaseProvider,
      Provider<UpdateDocumentUseCase> updateDocumentUseCaseProvider, Provider<GetCarBrandsUseCase> getCarBrandsUseCaseProvider,
      Provider<GetCarColorsUseCase> getCarColorsUseCaseProvider, Provider<GetCarModelsUseCase> getCarModelsUseCaseProvider,
      Provider<UpdateCarDataUseCase> updateCarDataUseCaseProvider, Provider<GetBankDetailsUseCase> getBankDetailsUseCaseProvider,
      Provider<UpdateBankDetailsUseCase> updateBankDetailsUseCaseProvider) {
    // Same as calling the constructor with the same twelve providers in the same order.
    return new ProfileViewModelFactory(getDriverPropertiesUseCaseProvider, driverUseCaseProvider,
        getAreaDocumentUseCaseProvider, getDriverDocumentsUseCaseProvider, createDocumentUseCaseProvider,
        updateDocumentUseCaseProvider, getCarBrandsUseCaseProvider, getCarColorsUseCaseProvider,
        getCarModelsUseCaseProvider, updateCarDataUseCaseProvider, getBankDetailsUseCaseProvider,
        updateBankDetailsUseCaseProvider);
  }

  public static ProfileViewModel newInstance(GetDriverPropertiesUseCase getDriverPropertiesUseCase,
      DriverUseCase driverUseCase, GetAreaDocumentUseCase getAreaDocumentUseCase, GetDriverDocumentsUseCase getDriverDocumentsUseCase,
      CreateDocumentUseCase createDocumentUseCase, UpdateDocumentUseCase updateDocumentUseCase, GetCarBrandsUseCase getCarBrandsUseCase,
      GetCarColorsUseCase getCarColorsUseCase, GetCarModelsUseCase getCarModelsUseCase, UpdateCarDataUseCase updateCarDataUseCase,
      GetBankDetailsUseCase getBankDetailsUseCase, UpdateBankDetailsUseCase updateBankDetailsUseCase) {
    // Passes the twelve use cases through unchanged, in the order received, so this parameter list
    // must follow the ProfileViewModel constructor's parameter order.
    return new ProfileViewModel(getDriverPropertiesUseCase, driverUseCase, getAreaDocumentUseCase,
        getDriverDocumentsUseCase, createDocumentUseCase, updateDocumentUseCase, getCarBrandsUseCase,
        getCarColorsUseCase, getCarModelsUseCase, updateCarDataUseCase, getBankDetailsUseCase,
        updateBankDetailsUseCase);
  }
}
