package me.com.mitario.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Shows long texts folded to a few lines with a "view more" link that unfolds them.
 */
public final class ViewVisibilityUtils {

    private static final int FOLDED_LINES = 2;

    private ViewVisibilityUtils() {
    }

    public static void setupViewMore(final TextView text, final TextView viewMore) {
        text.setMaxLines(FOLDED_LINES);
        viewMore.setVisibility(View.VISIBLE);
        viewMore.setOnClickListener(v -> {
            text.setMaxLines(Integer.MAX_VALUE);
            viewMore.setVisibility(View.GONE);
        });
    }
}
