/*
 * Gives typed access to the views of the board question dialog layout through the data binding
 * library. Callers get an instance by inflating R.layout.fragment_board_question_dialog or by
 * binding a view already inflated from it. In both cases ViewDataBinding builds the concrete
 * subclass registered for that layout id, because this class is abstract. That subclass's
 * constructor must call the one here, since it is the only one, passing in the views it located.
 * Every view field is final and assigned once, so a binding keeps pointing at the same view
 * objects for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

@SuppressWarnings("unchecked")
public abstract class BoardQuestionDialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatTextView questionText;

    @NonNull
    public final ConstraintLayout answersLayout;

    /**
     * Hosts Jetpack Compose content inside this view-based layout; nothing in this class sets that
     * content.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final Guideline centerGuideline;

    /**
     * The five option texts are separate fields rather than a list, so code that walks the options
     * must name each one.
     */
    @NonNull
    public final AppCompatTextView option1Text;

    @NonNull
    public final AppCompatTextView option2Text;

    @NonNull
    public final AppCompatTextView option3Text;

    @NonNull
    public final AppCompatTextView option4Text;

    @NonNull
    public final AppCompatTextView option5Text;

    public BoardQuestionDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout contentLayout, View dividerView,
            AppCompatButton cancelButton, AppCompatButton confirmButton,
            AppCompatTextView questionText, ConstraintLayout answersLayout, ComposeView composeView,
            View topDivider, View bottomDivider, Guideline startGuideline, Guideline endGuideline,
            AppCompatTextView titleText, RelativeLayout footerLayout, Guideline centerGuideline,
            AppCompatTextView option1Text, AppCompatTextView option2Text,
            AppCompatTextView option3Text, AppCompatTextView option4Text,
            AppCompatTextView option5Text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.questionText = questionText;
        this.answersLayout = answersLayout;
        this.composeView = composeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.centerGuideline = centerGuideline;
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
        this.option4Text = option4Text;
        this.option5Text = option5Text;
    }

    @NonNull
    public static BoardQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument delegate with DataBindingUtil.getDefaultComponent(). The layout id
        // therefore appears only in the component overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
     */
    @NonNull
    public static BoardQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is passed straight into inflation, so with true the layout is added to root
     * while it is inflated. The cast holds because inflateInternal creates the binding class
     * registered for this layout id.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static BoardQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BoardQuestionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_board_question_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Behaves like the overload above with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static BoardQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (BoardQuestionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_board_question_dialog, null, false, bindingComponent);
    }

    /**
     * For a view that was already inflated from fragment_board_question_dialog; it uses the
     * default component.
     */
    @NonNull
    public static BoardQuestionDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static BoardQuestionDialogBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // ViewDataBinding.bind chooses the binding class by the layout id, so the cast holds only
        // if view really came from this layout.
        return (BoardQuestionDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_board_question_dialog);
    }
}
