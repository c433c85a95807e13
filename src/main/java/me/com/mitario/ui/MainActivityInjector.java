/*
 * Declares the one method a component exposes to fill a MainActivity's injected fields.
 */
package me.com.mitario.ui;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
