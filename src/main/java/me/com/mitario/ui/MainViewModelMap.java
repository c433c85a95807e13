/*
 * Holds MainViewModel's map key and binding. None of these classes can be instantiated, and
 * Keys.className returns the view model's fully qualified name as a plain string.
 */
package me.com.mitario.ui;

import androidx.lifecycle.ViewModel;

public final class MainViewModelMap {
  private MainViewModelMap() {
  }

  public static final class Keys {
    private Keys() {
    }

    public static String className() {
      return "me.com.mitario.ui.MainViewModel";
    }
  }

  // Binds MainViewModel as a ViewModel.
  public static abstract class Factory {
    private Factory() {
    }

    public abstract ViewModel createViewModel(MainViewModel viewModel);
  }
}
