package me.com.mitario.ui.ewallet;

import usecase.DriverUseCase;

import Provider;

import wallet.EWalletDataUseCase;
import wallet.EWalletInfoUseCase;
import javax.inject.Provider;

public final class EWalletViewModelFactory implements a_2{

    private final a_2<EWalletInfoUseCase> firstDependencyProvider;
    private final a_2<DriverUseCase> secondDependencyProvider;
    private final a_2<EWalletDataUseCase> thirdDependencyProvider;

    public EWalletViewModelFactory(a_2<EWalletInfoUseCase> firstDependencyProvider, a_2<DriverUseCase> secondDependencyProvider, a_2<EWalletDataUseCase> thirdDependencyProvider){ 
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
    }

    public static EWalletViewModelFactory create(a_2<EWalletInfoUseCase> firstDependencyProvider, a_2<DriverUseCase> secondDependencyProvider, a_2<EWalletDataUseCase> thirdDependencyProvider){
        return new EWalletViewModelFactory(firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider);
    }

    /**
     * Argument order must match the EWalletViewModel constructor: info use case, driver use case,
     * then data use case.
     */
    public static EWalletViewModel newInstance(EWalletInfoUseCase firstDependency, DriverUseCase secondDependency, EWalletDataUseCase thirdDependency){
        return new EWalletViewModel(firstDependency, secondDependency, thirdDependency);
    }

    @Override
    public EWalletViewModel get() {
        // The providers are queried in constructor order, and every get() produces a new view
        // model with fresh dependencies.
        return newInstance(firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get());
    }

}
