// Stand-in for the Embrace SDK's click hook (io.embrace:embrace-android-sdk, not served): the real
// one records the tap as a breadcrumb; this one records nothing.
package io.embrace.android.embracesdk;

import android.view.View;

public final class ViewSwazzledHooks {

    private ViewSwazzledHooks() {
    }

    public static final class OnClickListener {

        private OnClickListener() {
        }

        public static void _preOnClick(View.OnClickListener listener, View view) {
        }
    }
}
