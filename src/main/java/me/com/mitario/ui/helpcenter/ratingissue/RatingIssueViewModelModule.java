/*
 * Groups two pieces for RatingIssueViewModel: an abstract bind method typed to return it as a
 * ViewModel, and the class-name string used as its key. Private constructors stop anything outside
 * this class from instantiating or subclassing these types.
 */
package me.com.mitario.ui.helpcenter.ratingissue;

import androidx.lifecycle.ViewModel;

public final class RatingIssueViewModelModule {
  private RatingIssueViewModelModule() {
  }

  public abstract static class RatingIssueViewModelBinds {
    private RatingIssueViewModelBinds() {
    }

    public abstract ViewModel bind(RatingIssueViewModel viewModel);
  }

  public static final class LazyClassKeyProvider {
    private LazyClassKeyProvider() {
    }

    public static String className() {
      // The fully qualified name of RatingIssueViewModel, returned as a literal rather than read
      // from the class.
      return "me.com.mitario.ui.helpcenter.ratingissue.RatingIssueViewModel";
    }
  }
}
