/*
 * Holds the ViewModel binding for DeleteAccountViewModel and its string key; private constructors
 * stop instantiation.
 */
package me.com.mitario.ui.deleteAccount;

import androidx.lifecycle.ViewModel;

public final class DeleteAccountViewModelModule {

    private DeleteAccountViewModelModule(){
    }

    public abstract static class BindsModule {

    private BindsModule(){
    }

    public abstract ViewModel bindViewModel(DeleteAccountViewModel viewModel);
    }

    public static final class ViewModelKeyName {

    private ViewModelKeyName(){
    }

    public static String keyClassName(){
        // Equals the fully qualified name of DeleteAccountViewModel; moving or renaming that class
        // leaves this string out of date.
        return "me.com.mitario.ui.deleteAccount.DeleteAccountViewModel";
    }
    }

}
