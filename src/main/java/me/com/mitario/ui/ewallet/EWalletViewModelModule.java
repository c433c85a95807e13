/*
 * Holds the ViewModel binding for EWalletViewModel and its string key; private constructors stop
 * instantiation.
 */
package me.com.mitario.ui.ewallet;

import androidx.lifecycle.ViewModel;

public final class EWalletViewModelModule {

    private EWalletViewModelModule(){
    }

    public abstract static class BindsModule {

    private BindsModule(){
    }

    public abstract ViewModel bindViewModel(EWalletViewModel viewModel);
    }

    public static final class ViewModelKeyName {

    private ViewModelKeyName(){
    }

    public static String keyClassName(){
        // Equals the fully qualified name of EWalletViewModel; renaming or moving that class
        // leaves this out of date.
        return "me.com.mitario.ui.ewallet.EWalletViewModel";
    }
    }

}
