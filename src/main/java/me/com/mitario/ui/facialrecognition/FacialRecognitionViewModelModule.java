package me.com.mitario.ui.facialrecognition;

import androidx.lifecycle.ViewModel;

/**
 * Holds the ViewModel binding for FacialRecognitionViewModel and its string key; private
 * constructors stop instantiation.
 */
public final class FacialRecognitionViewModelModule {

    private FacialRecognitionViewModelModule(){
    }

    public abstract static class BindsModule {

    private BindsModule(){
    }

    public abstract ViewModel bindViewModel(FacialRecognitionViewModel viewModel);
    }

    public static final class ViewModelKeyName {

    private ViewModelKeyName(){
    }

    public static String keyClassName(){
        // Equals the fully qualified name of FacialRecognitionViewModel; moving or renaming that
        // class leaves this string out of date.
        return "me.com.mitario.ui.facialrecognition.FacialRecognitionViewModel";
    }
    }

}
