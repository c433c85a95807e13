/*
 * Builds a FacialRecognitionViewModel from three use cases held behind providers: the facial
 * recognition service use case and two skip-verification ones. create wraps the providers in a
 * factory, get takes one value from each, and newInstance hands them to the constructor.
 */
package me.com.mitario.ui.facialrecognition;


import providers.ServiceFacialRecognitionUseCase;
import providers.SkipVerificationFromAppServiceUseCase;
import providers.SkipVerificationServiceUseCase;
import javax.inject.Provider;

public final class FacialRecognitionViewModelFactory implements Provider{

    /**
     * Providers, not values, are stored, so each use case is fetched only when get runs.
     */
    private final Provider<ServiceFacialRecognitionUseCase> firstDependencyProvider;
    private final Provider<SkipVerificationServiceUseCase> secondDependencyProvider;
    private final Provider<SkipVerificationFromAppServiceUseCase> thirdDependencyProvider;

    public FacialRecognitionViewModelFactory(Provider<ServiceFacialRecognitionUseCase> firstDependencyProvider, Provider<SkipVerificationServiceUseCase> secondDependencyProvider, Provider<SkipVerificationFromAppServiceUseCase> thirdDependencyProvider){ 
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
    }

    public static FacialRecognitionViewModelFactory create(Provider<ServiceFacialRecognitionUseCase> firstDependencyProvider, Provider<SkipVerificationServiceUseCase> secondDependencyProvider, Provider<SkipVerificationFromAppServiceUseCase> thirdDependencyProvider){
        // Returns a new factory on every call; unlike the key providers, it is not a shared
        // instance.
        return new FacialRecognitionViewModelFactory(firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider);
    }

    /**
     * Argument order must match the FacialRecognitionViewModel constructor: ServiceFacialRecognitionUseCase, the
     * skip-verification use case, then SkipVerificationFromAppServiceUseCase.
     */
    public static FacialRecognitionViewModel newInstance(ServiceFacialRecognitionUseCase firstDependency, SkipVerificationServiceUseCase secondDependency, SkipVerificationFromAppServiceUseCase thirdDependency){
        return new FacialRecognitionViewModel(firstDependency, secondDependency, thirdDependency);
    }

    @Override
    public FacialRecognitionViewModel get() {
        // Arguments are evaluated left to right, so the providers are asked in field order; every
        // call returns a new view model and nothing is cached.
        return newInstance(firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get());
    }

}
