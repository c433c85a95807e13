/*
 * Holds a direct reference to each view of the passenger-rating dialog layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from the layout and passes it
 * to bind. bind looks up each required child by ID, stops at the first one that is missing, and
 * otherwise stores them all in a new instance whose root is the ScrollView. The private
 * constructor sets every field once, and each is exposed as a final reference, so an instance does
 * not change after it is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRatePassengerBinding implements ViewBinding {

    /**
     * Top of the inflated tree. It is kept private and returned through getRoot, so callers attach
     * or show the dialog from this one view.
     */
    private final ScrollView rootView;

    public final MaterialButton rateButton;

    public final ChipGroup reasonsChipGroup;

    public final TextInputEditText commentInput;

    public final FlexboxLayout chipsLayout;

    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final ImageView driverImage;

    public final ConstraintLayout mainLayout;

    public final ProgressBar progressBar;

    public final RatingBar ratingBar;

    public final TextView instructionText;

    public final TextView ratingText;

    public final TextView experienceLabel;

    public final TextView skipText;

    public final AppCompatTextView timeText;

    /**
     * Typed as a plain View rather than a widget subclass, so bind looks it up without a cast.
     */
    public final View overlayView;

    /**
     * Private, so instances come only from bind, which has already checked that each view argument
     * is non-null before this runs.
     */
    private DialogRatePassengerBinding(ScrollView rootView, MaterialButton rateButton,
                                      ChipGroup reasonsChipGroup,
                                      TextInputEditText commentInput,
                                      FlexboxLayout chipsLayout,
                                      Guideline endGuideline,
                                      Guideline startGuideline,
                                      ImageView driverImage,
                                      ConstraintLayout mainLayout,
                                      ProgressBar progressBar,
                                      RatingBar ratingBar,
                                      TextView instructionText,
                                      TextView ratingText,
                                      TextView experienceLabel,
                                      TextView skipText,
                                      AppCompatTextView timeText,
                                      View overlayView) {
        this.rootView = rootView;
        this.rateButton = rateButton;
        this.reasonsChipGroup = reasonsChipGroup;
        this.commentInput = commentInput;
        this.chipsLayout = chipsLayout;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.driverImage = driverImage;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.instructionText = instructionText;
        this.ratingText = ratingText;
        this.experienceLabel = experienceLabel;
        this.skipText = skipText;
        this.timeText = timeText;
        this.overlayView = overlayView;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers need no cast to use scroll
     * methods on the root.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Binds an already inflated tree whose top view must be this layout's ScrollView. Any other
     * root type fails with ClassCastException at the final cast, and only after all sixteen
     * lookups have succeeded.
     */
    public static DialogRatePassengerBinding bind(View view) {

        // Set before each lookup, so that when the block is left early it still holds the ID of
        // the view that was not found.
        int id;
        // Labelled block used as a single failure exit: any null lookup breaks out to the shared
        // error path below instead of repeating the throw. Lookups run in this fixed order, so if
        // several views are missing only the first one is reported; with both btnRate and txtSkip
        // absent, for example, the message names btnRate.
        missingId: {
            id = R.id.btnRate;
            // findChildViewById searches below view, not view itself. The cast assumes the layout
            // declares this ID on a MaterialButton, and a different widget type there fails with
            // ClassCastException.
            MaterialButton rateButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (rateButton == null) {
                break missingId;
            }

            id = R.id.chipGroupReasons;
            ChipGroup reasonsChipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (reasonsChipGroup == null) {
                break missingId;
            }

            id = R.id.edtComment;
            TextInputEditText commentInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.fblChips;
            FlexboxLayout chipsLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
            if (chipsLayout == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.imgDriver;
            ImageView driverImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (driverImage == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tvInstruction;
            TextView instructionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (instructionText == null) {
                break missingId;
            }

            id = R.id.txtRating;
            TextView ratingText = (TextView) ViewBindings.findChildViewById(view, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.txtRatingExperienceLabel;
            TextView experienceLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (experienceLabel == null) {
                break missingId;
            }

            id = R.id.txtSkip;
            TextView skipText = (TextView) ViewBindings.findChildViewById(view, id);
            if (skipText == null) {
                break missingId;
            }

            id = R.id.txtTime;
            AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.viewSemiTransparent;
            View overlayView = ViewBindings.findChildViewById(view, id);
            if (overlayView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null, so no field of the new
            // binding is null.
            return new DialogRatePassengerBinding((ScrollView) view, rateButton, reasonsChipGroup,
                    commentInput, chipsLayout, endGuideline, startGuideline, driverImage,
                    mainLayout, progressBar, ratingBar, instructionText, ratingText, experienceLabel,
                    skipText, timeText, overlayView);
        }
        // Turns the numeric ID into its full package:type/entry resource name so the error is
        // readable. getResourceName throws Resources.NotFoundException if the ID is unknown to
        // these resources.
        String idName = view.getResources().getResourceName(id);
        // Reports a view that the layout requires but the tree lacks, for example when bind is
        // given a tree inflated from a different layout.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Form with no parent: the root gets no layout params from a container and is left detached.
     */
    public static DialogRatePassengerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRatePassengerBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned View is the
        // layout's own root rather than parent. A non-null parent still supplies the layout params
        // for that root.
        View root = inflater.inflate(R.layout.dialog_rate_passenger, parent, false);
        // Attaches by hand after inflation. parent must be non-null when attachToParent is true,
        // or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the fresh tree, so a layout missing a required ID fails here, when the
        // binding is created, rather than later on first use.
        return bind(root);
    }
}
