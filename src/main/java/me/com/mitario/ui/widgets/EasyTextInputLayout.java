/*
 * Hosts one EditText child and lays an optional label over its start edge and a clear button over
 * its end edge. The label and button are inflated on first need as extra children of this
 * FrameLayout. The constructor reads the icon, label text, colours and tints from attributes, and
 * tints are applied to mutated wrappers of the drawables. Adding the EditText through addView
 * attaches a text watcher, and each measure pass re-runs updateClearButton and updateLabel. Those
 * two methods reserve room inside the EditText by putting an empty placeholder, sized to the
 * overlay's measured width, in its start or end compound drawable slot. They keep the drawable
 * they replaced so it can be put back when the overlay hides.
 */
package me.com.mitario.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import me.com.mitario.R;
import me.com.mitario.ViewIds;

/**
 * Wraps a single EditText and adds an optional inline label and a clear button.
 */

public class EasyTextInputLayout extends FrameLayout {
    private EditText editText;
    private TextView labelView;
    private ImageButton clearButton;

    private boolean clearIconEnabled;
    private CharSequence clearContentDescription;
    private Drawable clearIcon;
    /**
     * The has* flags record whether an attribute was present, so a tint or tint mode is applied
     * only when the layout set one.
     */
    private boolean hasClearIconTint;
    private ColorStateList clearIconTint;
    private boolean hasClearIconTintMode;
    private PorterDuff.Mode clearIconTintMode;

    private CharSequence labelText;
    private int labelTextAppearance;
    private boolean hasLabelTextColor;
    private ColorStateList labelTextColor;
    private int labelTextSize;
    private Drawable labelDrawable;
    private boolean hasLabelTint;
    private ColorStateList labelTintList;
    private boolean hasLabelTintMode;
    private PorterDuff.Mode labelTintMode;

    // Empty drawables that reserve room inside the EditText for the label and the clear button
    private Drawable startPlaceholder;
    private Drawable endPlaceholder;
    /**
     * The EditText's own start and end compound drawables, held while the placeholders occupy
     * those slots and restored when the label or button hides.
     */
    private Drawable savedStartDrawable;
    private Drawable savedEndDrawable;

    public EasyTextInputLayout(Context context) {
        this(context, null);
    }

    public EasyTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        setWillNotDraw(false);
        // The layout takes its drawable state, such as focused or pressed, from its children, so a
        // background on this layout can follow the EditText's focus.
        setAddStatesFromChildren(true);
        // Attributes are read by their position in the styleable array. An absent attribute gets
        // the default passed to each getter, for example 0 for the text size, which later means
        // keep the size from the text appearance.
        TintTypedArray ta = TintTypedArray.obtainStyledAttributes(context, attrs, ViewIds.Styleable.EasyTextInputLayout, defStyleAttr, 0);

        // The clear button is on unless the attribute turns it off.
        clearIconEnabled = ta.getBoolean(4, true);
        clearContentDescription = ta.getText(0);
        clearIcon = ta.getDrawable(1);
        if (ta.hasValue(2)) {
            hasClearIconTint = true;
            clearIconTint = ta.getColorStateList(2);
        }
        if (ta.hasValue(3)) {
            hasClearIconTintMode = true;
            // null is passed as the default, so a value parseTintMode does not list becomes a null
            // mode while the has flag is still set.
            clearIconTintMode = parseTintMode(ta.getInt(3, -1), null);
        }

        labelText = ta.getText(8);
        labelTextAppearance = ta.getResourceId(9, 0);
        if (ta.hasValue(10)) {
            hasLabelTextColor = true;
            labelTextColor = ta.getColorStateList(10);
        }
        labelTextSize = ta.getDimensionPixelSize(11, 0);
        labelDrawable = ta.getDrawable(5);
        if (ta.hasValue(6)) {
            hasLabelTint = true;
            labelTintList = ta.getColorStateList(6);
        }
        if (ta.hasValue(7)) {
            hasLabelTintMode = true;
            labelTintMode = parseTintMode(ta.getInt(7, -1), null);
        }

        ta.recycle();

        // Tinting runs once the attributes are read. Here clearButton and labelView are still
        // null, so only the drawables are wrapped, and the views pick up the tinted versions when
        // they are inflated.
        applyClearIconTint();
        applyLabelTint();
    }

    private void applyClearIconTint() {
        if (clearIcon != null && (hasClearIconTint || hasClearIconTintMode)) {
            // Wrapping and then mutating gives this widget its own drawable state, so the tint
            // does not leak to other users of the same resource drawable.
            clearIcon = DrawableCompat.wrap(clearIcon).mutate();

            if (hasClearIconTint) {
                DrawableCompat.setTintList(clearIcon, clearIconTint);
            }
            if (hasClearIconTintMode) {
                DrawableCompat.setTintMode(clearIcon, clearIconTintMode);
            }
            // The button exists only after it was first shown, and it is given the new wrapper if
            // it still holds a different drawable.
            if (clearButton != null) {
                Drawable buttonDrawable = clearButton.getDrawable();
                if (buttonDrawable != clearIcon) {
                    clearButton.setImageDrawable(clearIcon);
                }
            }
        }
    }

    private void applyLabelTint() {
        if (labelDrawable != null && (hasLabelTint || hasLabelTintMode)) {
            labelDrawable = DrawableCompat.wrap(labelDrawable).mutate();

            if (hasLabelTint) {
                DrawableCompat.setTintList(labelDrawable, labelTintList);
            }
            if (hasLabelTintMode) {
                DrawableCompat.setTintMode(labelDrawable, labelTintMode);
            }
            if (labelView != null) {
                TextViewCompat.setCompoundDrawablesRelative(labelView, labelDrawable, null, null, null);
            }
        }
    }

    /**
     * Maps the platform's integer tint-mode enum values to PorterDuff modes: for example 5 gives
     * SRC_IN, while the -1 default or any unlisted value returns defaultMode.
     */
    private PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            default:
                return defaultMode;
        }
    }

    /**
     * True only while the widget is enabled, the feature is on, and the EditText holds at least
     * one character; empty text hides the button.
     */
    private boolean shouldShowClearButton() {
        return isEnabled() && clearIconEnabled && editText != null && !TextUtils.isEmpty(editText.getText());
    }

    /**
     * Runs after every text change and before every measure. It either shows the button and
     * reserves its width at the EditText's end, or hides it and restores the saved end drawable.
     */
    private void updateClearButton() {
        if (editText == null) {
            return;
        }
        if (shouldShowClearButton()) {
            if (clearButton == null) {
                // Inflating against this layout without attaching gives the button layout params
                // from its XML. addView then routes through the override below, which only reacts
                // to EditText children.
                clearButton = (ImageButton) LayoutInflater.from(getContext())
                        .inflate(R.layout.easy_text_input_clear_button, this, false);
                clearButton.setImageDrawable(clearIcon);
                clearButton.setContentDescription(clearContentDescription);
                addView(clearButton);
                clearButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editText != null) {
                            // Clearing the text fires afterTextChanged, which runs
                            // updateClearButton again and hides the button now that the text is
                            // empty.
                            editText.getText().clear();
                        }
                    }
                });
            }
            clearButton.setVisibility(VISIBLE);
            if (endPlaceholder == null) {
                endPlaceholder = new ColorDrawable();
            }
            // The placeholder is 1px tall and as wide as the button's last measured width. A
            // freshly inflated button has not been measured yet, so the width starts at 0, and
            // later measure passes resize it from the previous pass.
            endPlaceholder.setBounds(0, 0, clearButton.getMeasuredWidth(), 1);

            Drawable[] compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(editText);
            // Relative compound drawables come in the order start, top, end, bottom, so index 2 is
            // the end slot.
            Drawable endDrawable = compoundDrawables[2];
            // The slot is saved only when it does not already hold the placeholder, so repeated
            // calls never overwrite the saved drawable with the placeholder itself.
            if (endDrawable != endPlaceholder) {
                savedEndDrawable = compoundDrawables[2];
            }
            TextViewCompat.setCompoundDrawablesRelative(
                    editText,
                    compoundDrawables[0],
                    compoundDrawables[1],
                    endPlaceholder,
                    compoundDrawables[3]
            );
            // The button takes the EditText's padding so its icon sits within the same insets as
            // the text.
            clearButton.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                    editText.getPaddingRight(), editText.getPaddingBottom());
        } else {
            if (clearButton != null && clearButton.getVisibility() == VISIBLE) {
                clearButton.setVisibility(GONE);
            }
            Drawable[] compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(editText);
            // The saved drawable is restored only while the placeholder is still in the slot,
            // which leaves alone any end drawable set on the EditText since then.
            if (compoundDrawables[2] == endPlaceholder) {
                TextViewCompat.setCompoundDrawablesRelative(
                        editText,
                        compoundDrawables[0],
                        compoundDrawables[1],
                        savedEndDrawable,
                        compoundDrawables[3]
                );
            }
        }
    }

    /**
     * The start-side twin of updateClearButton. It shows the label whenever labelText is non-empty
     * and reserves the label's width in the EditText's start slot.
     */
    private void updateLabel() {
        if (editText == null) {
            return;
        }
        if (!TextUtils.isEmpty(labelText)) {
            if (labelView == null) {
                labelView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.easy_text_input_label, this, false);
                labelView.setText(labelText);
                TextViewCompat.setTextAppearance(labelView, labelTextAppearance);
                if (hasLabelTextColor) {
                    labelView.setTextColor(labelTextColor);
                }
                if (labelTextSize != 0) {
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                }
                // Bold and all-caps are set after the text appearance, so they override what the
                // appearance specifies.
                labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
                labelView.setAllCaps(true);
                // The label drawable is drawn at its intrinsic size before the text; a null
                // drawable leaves that slot empty.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(labelView, labelDrawable, null, null, null);
                addView(labelView);
            }
            labelView.setVisibility(VISIBLE);
            // The label is capped at half the EditText's last measured width: a 600px field allows
            // at most a 300px label.
            labelView.setMaxWidth(editText.getMeasuredWidth() / 2);

            if (startPlaceholder == null) {
                startPlaceholder = new ColorDrawable();
            }
            // As with the end placeholder, the width follows the label's measurement from the
            // previous pass, starting at 0 when the label is new.
            startPlaceholder.setBounds(0, 0, labelView.getMeasuredWidth(), 1);

            Drawable[] compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(editText);
            Drawable startDrawable = compoundDrawables[0];
            // The same guard as on the end side keeps the placeholder from being saved in place of
            // the EditText's own start drawable.
            if (startDrawable != startPlaceholder) {
                savedStartDrawable = compoundDrawables[0];
            }
            TextViewCompat.setCompoundDrawablesRelative(
                    editText,
                    startPlaceholder,
                    compoundDrawables[1],
                    compoundDrawables[2],
                    compoundDrawables[3]
            );
            labelView.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                    editText.getPaddingRight(), editText.getPaddingBottom());
            // The gap between the label's icon and its text equals the EditText's left padding.
            labelView.setCompoundDrawablePadding(editText.getPaddingLeft());
        } else {
            if (labelView != null && labelView.getVisibility() == VISIBLE) {
                labelView.setVisibility(GONE);
            }
            Drawable[] compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(editText);
            // The start drawable is put back only while the placeholder still holds the slot.
            if (compoundDrawables[0] == startPlaceholder) {
                TextViewCompat.setCompoundDrawablesRelative(
                        editText,
                        savedStartDrawable,
                        compoundDrawables[1],
                        compoundDrawables[2],
                        compoundDrawables[3]
                );
            }
        }
    }

    /**
     * Accepts exactly one EditText and throws on a second. It registers a watcher so each edit
     * re-checks the clear button, then runs both updates once for the initial text and label.
     */
    private void setEditText(EditText editText) {
        if (this.editText != null) {
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        updateClearButton();
        updateLabel();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is added first, so it already belongs to this layout when setEditText inspects
        // and wires it.
        super.addView(child, index, params);
        if (child instanceof EditText) {
            setEditText((EditText) child);
        }
    }

    @Override
    protected void onMeasure(int width, int height) {
        // The updates run before measuring so that placeholder sizes and visibility changes are
        // included in this pass. The sizes they read come from the previous pass.
        updateClearButton();
        updateLabel();
        super.onMeasure(width, height);
    }
}
