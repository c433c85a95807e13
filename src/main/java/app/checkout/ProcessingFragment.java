/*
 * Shows the processing layout under the shared header, with the processing title and no back
 * button.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import resources.LayoutRes;
import resources.StringRes;

public class ProcessingFragment extends BaseCheckoutFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(LayoutRes.fragment_processing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(StringRes.processing_title);
        // INVISIBLE rather than GONE keeps the button's space in the header while hiding it and
        // ignoring taps.
        backButton.setVisibility(View.INVISIBLE);
    }

}
