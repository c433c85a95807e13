/*
 * Binds the wallet dialog layout: a ConstraintLayout root with an OK button, two guidelines and a
 * body text. inflate adds the root to the parent only on request and then calls bind. bind looks
 * up the four children in a fixed order and throws on the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class WalletDialogBinding implements ViewBinding {
    /**
     * Despite its name, this holds the root layout that getRoot returns.
     */
    @NonNull
    private final ConstraintLayout btnOkRoot;

    @NonNull
    public final Button okButton;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final TextView bodyText;

    private WalletDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button okButton,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull TextView bodyText) {
        this.btnOkRoot = rootView;
        this.okButton = okButton;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return btnOkRoot;
    }

    @NonNull
    public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_jeeny_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups nest in the order btnOk, guidelineEnd, guidelineStart, txtBody, and id is set
        // before each one. Any failure falls out of the block with id still naming the missing
        // view. For example, if btnOk and guidelineEnd are found but guidelineStart is not, the
        // message carries guidelineStart's resource name.
        missingId: {
            id = R.id.btnOk;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton != null) {
                id = R.id.guidelineEnd;
                Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                if (guidelineEnd != null) {
                    id = R.id.guidelineStart;
                    Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                    if (guidelineStart != null) {
                        id = R.id.txtBody;
                        TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                        if (bodyText != null) {
                            // Reached only when all four lookups are non-null. A root that is not
                            // a ConstraintLayout throws ClassCastException here.
                            return new WalletDialogBinding((ConstraintLayout) rootView, okButton, guidelineEnd, guidelineStart, bodyText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
