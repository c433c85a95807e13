package me.com.mitario.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.com.mitario.R;

/**
 * Explains a shared ride: more passengers may join it on the way.
 */
public class EasyShareInfoDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.easy_share_info_title)
                .setMessage(R.string.easy_share_info_message)
                .setPositiveButton(R.string.got_it, null)
                .create();
    }
}
