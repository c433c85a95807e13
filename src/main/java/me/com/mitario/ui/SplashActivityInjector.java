/*
 * Declares the one method a component exposes to fill a SplashActivity's injected fields.
 */
package me.com.mitario.ui;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
