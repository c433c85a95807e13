/*
 * Supplies the string key that names RatingIssueViewModel, read from RatingIssueViewModelModule,
 * through one shared instance.
 */
package me.com.mitario.ui.helpcenter.ratingissue;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingIssueViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return providesKey();
  }

  public static RatingIssueViewModelKeyProvider of() {
    return InstanceHolder.getInstance();
  }

  public static String providesKey() {
    // checkNotNullFromProvides throws NullPointerException on null, which cannot occur here
    // because className returns a literal.
    return Preconditions.checkNotNullFromProvides(RatingIssueViewModelModule.LazyClassKeyProvider.className());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used; JVM class initialisation makes this thread-safe
     * without locking.
     */
    private static final RatingIssueViewModelKeyProvider instance = new RatingIssueViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static RatingIssueViewModelKeyProvider getInstance() {
      return instance;
    }
  }
}
