/*
 * Abstract data-binding base for the popup bottom sheet layout, holding seven views as public
 * final fields. Every inflate and bind overload ends in a ViewDataBinding call with
 * layout_elm_popup_bottom_sheet. The data binding library decides which concrete binding it
 * returns for that layout, and the return types expose it as this class. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(), while the deprecated ones let a
 * caller pass a component explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ElmPopupBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Subclasses pass the views in this parameter order, which differs from the field declaration
     * order. Each field is assigned only here.
     */
    public ElmPopupBottomSheetBinding(Object localBindComponent, View rootView,
            int localFieldCount, AppCompatButton actionButton, AppCompatImageView iconImage,
            Guideline startGuideline, Guideline endGuideline, AppCompatImageView closeIcon,
            AppCompatTextView titleText, AppCompatTextView messageText) {
        super(localBindComponent, rootView, localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static ElmPopupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the no-parent path, so the inflated root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ElmPopupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object localBindComponent) {
        // With a null parent and false, the inflated root gets no layout params from a parent and
        // is not attached anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_elm_popup_bottom_sheet, null, false, localBindComponent);
    }

    @NonNull
    public static ElmPopupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ElmPopupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object localBindComponent) {
        // Here parent supplies the root's layout params and, when attachToParent is true, receives
        // the inflated views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_elm_popup_bottom_sheet, parent, attachToParent, localBindComponent);
    }

    @NonNull
    public static ElmPopupBottomSheetBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ElmPopupBottomSheetBinding bind(@NonNull View rootView,
            @Nullable Object localBindComponent) {
        // The cast holds only when rootView is the root of layout_elm_popup_bottom_sheet. The
        // layout id is passed so the library can pick the binding registered for it.
        return (ElmPopupBottomSheetBinding) ViewDataBinding.bind(localBindComponent, rootView, R.layout.layout_elm_popup_bottom_sheet);
    }
}
