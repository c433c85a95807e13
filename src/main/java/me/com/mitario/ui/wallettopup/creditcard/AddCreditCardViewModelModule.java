/*
 * Holds the string key that names AddCreditCardViewModel, plus an abstract binding type whose
 * createViewModel takes that view model and yields a ViewModel. All three constructors are
 * private.
 */
package me.com.mitario.ui.wallettopup.creditcard;

import androidx.lifecycle.ViewModel;

/**
 * Map key and binding for {@link AddCreditCardViewModel}.
 */
public final class AddCreditCardViewModelModule {

  private AddCreditCardViewModelModule() {
  }

  public static final class ViewModelClassKey {

    private ViewModelClassKey() {
    }

    public static String className() {
      return "me.com.mitario.ui.wallettopup.creditcard.AddCreditCardViewModel";
    }
  }

  public static abstract class ViewModelBinding {

    private ViewModelBinding() {
    }

    public abstract ViewModel createViewModel(AddCreditCardViewModel vm);
  }
}
