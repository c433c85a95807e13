package me.com.mitario.ui.fragments;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import me.com.mitario.R;
import me.com.mitario.utils.DialogUtils;

/**
 * Base of the older ride and delivery fragments: the root view they inflate, and a blocking
 * progress dialog while a request runs.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    private ProgressDialog progressDialog;

    protected void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireContext());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    protected void hideLoading() {
        DialogUtils.dismiss(progressDialog);
    }

    protected void showProgress() {
        showLoading();
    }

    protected void hideProgress() {
        hideLoading();
    }

    /** Tells the driver that the request could not be completed (no connection or no answer). */
    protected void showError() {
        Toast.makeText(requireContext(), R.string.error_conection, Toast.LENGTH_SHORT).show();
    }

    /** Tells the driver that the server refused the request. */
    protected void showRequestError() {
        Toast.makeText(requireContext(), R.string.error_request, Toast.LENGTH_SHORT).show();
    }
}
