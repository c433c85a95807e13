/*
 * Shows a title-less dialog that asks the user to confirm, and passes a confirmation to whichever
 * host it is attached to. In onAttach it takes the parent fragment as the listener when the dialog
 * is nested, and otherwise the activity context. Confirm calls the listener and then dismisses;
 * back only dismisses. The click methods are wired by the generated binding once the layout is
 * inflated.
 */
package me.com.mitario.delivery.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.R;

public class ConfirmNotPickedUpDialogFragment extends AppCompatDialogFragment {


    public interface OnConfirmNotPickedUpClickListener {
        void onConfirm();
    }

    private OnConfirmNotPickedUpClickListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins over the activity. A host that lacks the interface fails here,
        // when the dialog is attached, rather than on the first click.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            try {
                listener = (OnConfirmNotPickedUpClickListener) fragment;
            } catch (ClassCastException e) {
                throw new ClassCastException("Parent fragment must implement OnConfirmNotPickecUpClickListener");
            }
        } else {
            try {
                listener = (OnConfirmNotPickedUpClickListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("Activity must implement OnConfirmNotPickedUpClickListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_not_pickedup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_confirm)
    void onClickConfirm() {
        // The listener is assigned in onAttach, so it is set by the time a button can be tapped.
        // It is notified before dismiss runs.
        listener.onConfirm();
        dismiss();
    }

    @OnClick(R.id.btn_back)
    void onClickCancel() {
        dismiss();
    }
}
