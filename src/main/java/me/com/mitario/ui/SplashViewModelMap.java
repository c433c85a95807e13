/*
 * Holds SplashViewModel's map key and binding. No class here can be instantiated, and
 * Keys.className returns the view model's fully qualified name as a plain string.
 */
package me.com.mitario.ui;

import androidx.lifecycle.ViewModel;

public final class SplashViewModelMap {
  private SplashViewModelMap() {
  }

  public static final class Keys {
    private Keys() {
    }

    public static String className() {
      return "me.com.mitario.ui.SplashViewModel";
    }
  }

  // Binds SplashViewModel as a ViewModel.
  public static abstract class Factory {
    private Factory() {
    }

    public abstract ViewModel createViewModel(SplashViewModel viewModel);
  }
}
