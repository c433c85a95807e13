package me.com.mitario;

/**
 * Readable names for the views that screens share a layout through.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class ViewIds {
        /** The result list and the search box of activity_search_data. */
        public static final int searchResultsList = R.id.list_content;
        public static final int searchInput = R.id.search_field;

        private ViewIds() {
        }
    }
}
