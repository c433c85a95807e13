package me.com.mitario;

/**
 * Readable names for resources that the older views read.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final class Styleable {
        public static final int[] EasyTextInputLayout = R.styleable.EasyTextInputLayout;
        public static final int[] ScrimInsetsView = R.styleable.ScrimInsetsView;

        private Styleable() {
        }
    }
}
