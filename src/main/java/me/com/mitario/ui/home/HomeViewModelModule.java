/*
 * Groups two pieces for HomeViewModel: an abstract bind method typed to return it as a ViewModel,
 * and the class-name string used as its key. Private constructors stop anything outside this class
 * from instantiating or subclassing these types.
 */
package me.com.mitario.ui.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModelModule {
  private HomeViewModelModule() {
  }

  public abstract static class HomeViewModelBinds {
    private HomeViewModelBinds() {
    }

    public abstract ViewModel bind(HomeViewModel viewModel);
  }

  public static final class LazyClassKeyProvider {
    private LazyClassKeyProvider() {
    }

    public static String className() {
      // The fully qualified name of HomeViewModel, returned as a literal rather than read from the
      // class.
      return "me.com.mitario.ui.home.HomeViewModel";
    }
  }
}
