package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Shows the document-upload terms. Accepting tells an activity that implements
 * {@link TermsDialogListener}.
 */
public class TermsDialog extends AppCompatDialogFragment {

    public interface TermsDialogListener {
        void onTermsAccepted();
    }

    /** Sign-up hosts: accepting the terms goes on to check the driver's phone number. */
    public interface TermsListener {
        void requestPhoneVerification();
    }

    private TermsDialogListener listener;
    private TermsListener termsListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TermsDialogListener) {
            listener = (TermsDialogListener) context;
        }
        if (context instanceof TermsListener) {
            termsListener = (TermsListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(Html.fromHtml(getString(R.string.document_upload_terms), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.accept, (dialog, which) -> {
                    if (listener != null) listener.onTermsAccepted();
                    if (termsListener != null) termsListener.requestPhoneVerification();
                })
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }
}
