/*
 * Declares the one call a component must offer to fill the injected fields of a
 * RatingIssueFragment.
 */
package me.com.mitario.ui.helpcenter.ratingissue;

public interface RatingIssueFragmentInjector {
    void inject(RatingIssueFragment fragment);
}
