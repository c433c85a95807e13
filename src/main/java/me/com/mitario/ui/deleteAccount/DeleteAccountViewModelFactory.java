/*
 * Builds a DeleteAccountViewModel from a DeleteAccountUseCase that a provider supplies; get and
 * the static newInstance share the construction.
 */
package me.com.mitario.ui.deleteAccount;

import usecase.DeleteAccountUseCase;

import javax.inject.Provider;

public final class DeleteAccountViewModelFactory implements Provider{

    private final Provider<DeleteAccountUseCase> dependencyProvider;

    public DeleteAccountViewModelFactory(Provider<DeleteAccountUseCase> dependencyProvider){ 
        this.dependencyProvider = dependencyProvider;
    }

    public static DeleteAccountViewModelFactory create(Provider<DeleteAccountUseCase> dependencyProvider){
        return new DeleteAccountViewModelFactory(dependencyProvider);
    }

    public static DeleteAccountViewModel newInstance(DeleteAccountUseCase dependency){
        return new DeleteAccountViewModel(dependency);
    }

    @Override
    public DeleteAccountViewModel get() {
        // Asks the provider on each call and returns a new view model each time; nothing is cached
        // here.
        return newInstance(dependencyProvider.get());
    }

}
