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

import Provider;

import usecase.DriverUseCase;

import home.GetDriverPropertiesUseCase;
import javax.inject.Provider;

/**
 * Builds ProfileViewModel from twelve use-case providers. The constructor, create and newInstance
 * all take the same twelve arguments in the same order, and that order must match
 * ProfileViewModel's constructor. Every parameter has a distinct type, so a reordering fails to
 * compile instead of silently wiring the wrong use case.
 */
public final class ProfileViewModelFactory implements a_2 {
  private final a_2<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider;

  private final a_2<DriverUseCase> driverUseCaseProvider;

  private final a_2<GetAreaDocumentUseCase> getAreaDocumentUseCaseProvider;

  private final a_2<GetDriverDocumentsUseCase> getDriverDocumentsUseCaseProvider;

  private final a_2<CreateDocumentUseCase> createDocumentUseCaseProvider;

  private final a_2<UpdateDocumentUseCase> updateDocumentUseCaseProvider;

  private final a_2<GetCarBrandsUseCase> getCarBrandsUseCaseProvider;

  private final a_2<GetCarColorsUseCase> getCarColorsUseCaseProvider;

  private final a_2<GetCarModelsUseCase> getCarModelsUseCaseProvider;

  private final a_2<UpdateCarDataUseCase> updateCarDataUseCaseProvider;

  private final a_2<GetBankDetailsUseCase> getBankDetailsUseCaseProvider;

  private final a_2<UpdateBankDetailsUseCase> updateBankDetailsUseCaseProvider;

  /**
   * Only stores the providers. No use case is created until get runs.
   */
  public ProfileViewModelFactory(a_2<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider,
      a_2<DriverUseCase> driverUseCaseProvider, a_2<GetAreaDocumentUseCase> getAreaDocumentUseCaseProvider,
      a_2<GetDriverDocumentsUseCase> getDriverDocumentsUseCaseProvider, a_2<CreateDocumentUseCase> createDocumentUseCaseProvider,
      a_2<UpdateDocumentUseCase> updateDocumentUseCaseProvider, a_2<GetCarBrandsUseCase> getCarBrandsUseCaseProvider,
      a_2<GetCarColorsUseCase> getCarColorsUseCaseProvider, a_2<GetCarModelsUseCase> getCarModelsUseCaseProvider,
      a_2<UpdateCarDataUseCase> updateCarDataUseCaseProvider, a_2<GetBankDetailsUseCase> getBankDetailsUseCaseProvider,
      a_2<UpdateBankDetailsUseCase> updateBankDetailsUseCaseProvider) {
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
    // Each call reads all twelve providers in declaration order and returns a new
    // ProfileViewModel.
    return newInstance(getDriverPropertiesUseCaseProvider.get(), driverUseCaseProvider.get(),
        getAreaDocumentUseCaseProvider.get(), getDriverDocumentsUseCaseProvider.get(),
        createDocumentUseCaseProvider.get(), updateDocumentUseCaseProvider.get(),
        getCarBrandsUseCaseProvider.get(), getCarColorsUseCaseProvider.get(),
        getCarModelsUseCaseProvider.get(), updateCarDataUseCaseProvider.get(),
        getBankDetailsUseCaseProvider.get(), updateBankDetailsUseCaseProvider.get());
  }

  /**
   * Same as the constructor. It exists so callers can build the factory through a static method.
   */
  public static ProfileViewModelFactory create(a_2<GetDriverPropertiesUseCase> getDriverPropertiesUseCaseProvider,
      a_2<DriverUseCase> driverUseCaseProvider, a_2<GetAreaDocumentUseCase> getAreaDocumentUseCaseProvider,
      a_2<GetDriverDocumentsUseCase> getDriverDocumentsUseCaseProvider, a_2<CreateDocumentUseCase> createDocumentUseCaseProvider,
      a_2<UpdateDocumentUseCase> updateDocumentUseCaseProvider, a_2<GetCarBrandsUseCase> getCarBrandsUseCaseProvider,
      a_2<GetCarColorsUseCase> getCarColorsUseCaseProvider, a_2<GetCarModelsUseCase> getCarModelsUseCaseProvider,
      a_2<UpdateCarDataUseCase> updateCarDataUseCaseProvider, a_2<GetBankDetailsUseCase> getBankDetailsUseCaseProvider,
      a_2<UpdateBankDetailsUseCase> updateBankDetailsUseCaseProvider) {
    return new ProfileViewModelFactory(getDriverPropertiesUseCaseProvider, driverUseCaseProvider,
        getAreaDocumentUseCaseProvider, getDriverDocumentsUseCaseProvider, createDocumentUseCaseProvider,
        updateDocumentUseCaseProvider, getCarBrandsUseCaseProvider, getCarColorsUseCaseProvider,
        getCarModelsUseCaseProvider, updateCarDataUseCaseProvider, getBankDetailsUseCaseProvider,
        updateBankDetailsUseCaseProvider);
  }

  /**
   * Takes ready-made use cases and skips the providers. This is useful where the dependencies are
   * already at hand.
   */
  public static ProfileViewModel newInstance(GetDriverPropertiesUseCase getDriverPropertiesUseCase,
      DriverUseCase driverUseCase, GetAreaDocumentUseCase getAreaDocumentUseCase, GetDriverDocumentsUseCase getDriverDocumentsUseCase,
      CreateDocumentUseCase createDocumentUseCase, UpdateDocumentUseCase updateDocumentUseCase, GetCarBrandsUseCase getCarBrandsUseCase,
      GetCarColorsUseCase getCarColorsUseCase, GetCarModelsUseCase getCarModelsUseCase, UpdateCarDataUseCase updateCarDataUseCase,
      GetBankDetailsUseCase getBankDetailsUseCase, UpdateBankDetailsUseCase updateBankDetailsUseCase) {
    return new ProfileViewModel(getDriverPropertiesUseCase, driverUseCase, getAreaDocumentUseCase,
        getDriverDocumentsUseCase, createDocumentUseCase, updateDocumentUseCase, getCarBrandsUseCase,
        getCarColorsUseCase, getCarModelsUseCase, updateCarDataUseCase, getBankDetailsUseCase,
        updateBankDetailsUseCase);
  }
}
