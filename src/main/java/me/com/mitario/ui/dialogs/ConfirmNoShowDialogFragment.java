/*
 * Confirmation dialog for reporting a passenger no-show. onAttach finds the listener on the parent
 * fragment, or on the host activity when there is no parent. The confirm button notifies the
 * listener and closes the dialog, while the back button only closes it. The buttons are wired by
 * ButterKnife.bind in onCreateView.
 */
package me.com.mitario.ui.dialogs;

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
import me.com.mitario.analytics.AnalyticsTracker;

public class ConfirmNoShowDialogFragment extends AppCompatDialogFragment {

    public interface ConfirmNoShowListener {
        void onNoShowConfirmed();
    }

    private ConfirmNoShowListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment targetFragment = getParentFragment();
        if (targetFragment != null) {
            try {
                listener = (ConfirmNoShowListener) targetFragment;
            } catch (ClassCastException e) {
                throw new ClassCastException("Parent fragment must implement OnConfirmNoShowClickListener");
            }
        } else {
            try {
                listener = (ConfirmNoShowListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("Activity must implement OnConfirmNoShowClickListener");
            }
        }
    }

    @OnClick(R.id.btn_back)
    void onClickCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void onClickConfirm() {
        // The listener runs before dismiss, so it is notified while the dialog is still attached.
        listener.onNoShowConfirmed();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A theme of 0 keeps the default dialog theme while removing the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_no_show, container, false);

        ButterKnife.bind(this, view);
        AnalyticsTracker.getInstance().trackConfirmNoShowShown();

        return view;
    }
}
