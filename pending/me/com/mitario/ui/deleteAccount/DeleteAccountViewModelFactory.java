package me.com.mitario.ui.deleteAccount;

import usecase.DeleteAccountUseCase;

import Provider;
import javax.inject.Provider;

public final class DeleteAccountViewModelFactory implements a_2{

    private final a_2<DeleteAccountUseCase> dependencyProvider;

    public DeleteAccountViewModelFactory(a_2<DeleteAccountUseCase> dependencyProvider){ 
        this.dependencyProvider = dependencyProvider;
    }

    public static DeleteAccountViewModelFactory create(a_2<DeleteAccountUseCase> dependencyProvider){
        return new DeleteAccountViewModelFactory(dependencyProvider);
    }

    /**
     * The view model can be built here directly, without going through a provider.
     */
    public static DeleteAccountViewModel newInstance(DeleteAccountUseCase dependency){
        return new DeleteAccountViewModel(dependency);
    }

    @Override
    public DeleteAccountViewModel get() {
        // Every get() builds a new view model with a freshly provided use case, and nothing is
        // cached.
        return newInstance(dependencyProvider.get());
    }

}
