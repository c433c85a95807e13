package me.com.mitario.ui.facialrecognition;


import providers.Block;
import providers.Cipher2;
import providers.SkipVerificationServiceUseCase;
import javax.inject.Provider;

public final class FacialRecognitionViewModelFactory implements Provider{

    private final Provider<Block> firstDependencyProvider;
    private final Provider<SkipVerificationServiceUseCase> secondDependencyProvider;
    private final Provider<Cipher2> thirdDependencyProvider;

    public FacialRecognitionViewModelFactory(Provider<Block> firstDependencyProvider, Provider<SkipVerificationServiceUseCase> secondDependencyProvider, Provider<Cipher2> thirdDependencyProvider){ 
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
    }

    public static FacialRecognitionViewModelFactory create(Provider<Block> firstDependencyProvider, Provider<SkipVerificationServiceUseCase> secondDependencyProvider, Provider<Cipher2> thirdDependencyProvider){
        return new FacialRecognitionViewModelFactory(firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider);
    }

    /**
     * Argument order must match the FacialRecognitionViewModel constructor: Block, the
     * skip-verification use case, then Cipher2.
     */
    public static FacialRecognitionViewModel newInstance(Block firstDependency, SkipVerificationServiceUseCase secondDependency, Cipher2 thirdDependency){
        return new FacialRecognitionViewModel(firstDependency, secondDependency, thirdDependency);
    }

    @Override
    public FacialRecognitionViewModel get() {
        // The providers are queried in constructor order, and every get() builds a new view model
        // with no caching.
        return newInstance(firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get());
    }

}
