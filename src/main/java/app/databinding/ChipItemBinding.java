/*
 * Wraps a layout whose root view is itself a Chip, so the binding's root and its chip field hold
 * the same object. inflate builds the view without attaching it, adds it to the parent when asked,
 * and then bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

import java.util.Objects;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view Binding object for ChipItem based off of the layout
 * <code>layout/item_chip_layout.xml</code>.
 */
public final class ChipItemBinding implements ViewBinding {

    private final Chip rootView;
    public final Chip chip;

    private ChipItemBinding(Chip rootView, Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still takes layout params from parent. The addView
        // below does the attaching, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.item_chip_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipItemBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The chip is the root view of this layout.
        Chip chip = (Chip) rootView;
        return new ChipItemBinding((Chip) rootView, chip);
    }
}
