package me.com.mitario.core.base;

/**
 * Receives an activity built directly on BaseActivity from HiltBaseActivity.inject.
 */
public interface BaseActivityInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
