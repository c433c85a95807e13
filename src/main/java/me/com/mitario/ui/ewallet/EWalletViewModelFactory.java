/*
 * Builds an EWalletViewModel from three use cases, each held behind its own provider: wallet
 * types, driver, and e-wallet info update. create wraps the providers in a factory, get takes one
 * value from each, and newInstance passes them to the constructor.
 */
package me.com.mitario.ui.ewallet;

import usecase.DriverUseCase;


import walletusecase.UpdateEWalletInfoDriverUseCase;
import walletusecase.GetWalletTypesUseCase;
import javax.inject.Provider;

public final class EWalletViewModelFactory implements Provider{

    /**
     * Each field holds a provider, not a value, so the dependency is fetched only when get runs.
     */
    private final Provider<GetWalletTypesUseCase> firstDependencyProvider;
    private final Provider<DriverUseCase> secondDependencyProvider;
    private final Provider<UpdateEWalletInfoDriverUseCase> thirdDependencyProvider;

    public EWalletViewModelFactory(Provider<GetWalletTypesUseCase> firstDependencyProvider, Provider<DriverUseCase> secondDependencyProvider, Provider<UpdateEWalletInfoDriverUseCase> thirdDependencyProvider){ 
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
    }

    public static EWalletViewModelFactory create(Provider<GetWalletTypesUseCase> firstDependencyProvider, Provider<DriverUseCase> secondDependencyProvider, Provider<UpdateEWalletInfoDriverUseCase> thirdDependencyProvider){
        // Returns a new factory each call, not a shared instance.
        return new EWalletViewModelFactory(firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider);
    }

    public static EWalletViewModel newInstance(GetWalletTypesUseCase firstDependency, DriverUseCase secondDependency, UpdateEWalletInfoDriverUseCase thirdDependency){
        // Passes the three dependencies to the EWalletViewModel constructor in the order they
        // arrive.
        return new EWalletViewModel(firstDependency, secondDependency, thirdDependency);
    }

    @Override
    public EWalletViewModel get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order;
        // each call builds a new view model.
        return newInstance(firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get());
    }

}
