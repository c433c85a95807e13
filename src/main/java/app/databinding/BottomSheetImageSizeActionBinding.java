/*
 * Holds typed references to the views of the bottom_sheet_image_size_action layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The short overloads fill in DataBindingUtil's default component and pass it on to the overloads
 * that take an explicit component. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the result to this type. The class is abstract,
 * and its constructor only stores the views handed to it by a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class BottomSheetImageSizeActionBinding extends ViewDataBinding {

    public final TextView firstLabel;

    public final AppCompatTextView firstOptionText;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final AppCompatImageView imageView;

    public final TextView secondLabel;

    public final AppCompatTextView secondOptionText;

    /**
     * Inflates with no parent and without attaching, by way of the two-argument overload, which
     * passes null and false to inflateInternal.
     */
    public static BottomSheetImageSizeActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetImageSizeActionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is true, the inflated view is added to root; the default component is filled
     * in here.
     */
    public static BottomSheetImageSizeActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetImageSizeActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BottomSheetImageSizeActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_image_size_action, root, attachToRoot, component);
    }

    @Deprecated
    public static BottomSheetImageSizeActionBinding inflate(LayoutInflater inflater, Object component) {
        return (BottomSheetImageSizeActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_image_size_action, null, false, component);
    }

    @Deprecated
    public static BottomSheetImageSizeActionBinding bind(View view, Object component) {
        return (BottomSheetImageSizeActionBinding) ViewDataBinding.bind(component, view, R.layout.bottom_sheet_image_size_action);
    }

    /**
     * The argument order differs from the order the fields are declared in: the two option texts
     * come first, then the two labels, the image and the start and end guidelines. Same-typed
     * arguments passed in the wrong order still compile but wire up the wrong view.
     */
    public BottomSheetImageSizeActionBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, Guideline guideline, Guideline guideline2) {
        super(obj, view, i);
        this.firstOptionText = appCompatTextView;
        this.secondOptionText = appCompatTextView2;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.imageView = appCompatImageView;
        this.guidelineStart = guideline;
        this.guidelineEnd = guideline2;
    }
}
