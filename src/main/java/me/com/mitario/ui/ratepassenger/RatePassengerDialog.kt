/*
 * A bottom-sheet dialog where a driver rates a passenger from one to five stars, picks a reason
 * chip and may add a comment. Arguments from newInstance are read in onViewCreated, and one chip
 * is built for each rating option in DriverSessionState.ratePassengerConfigs. Star changes then
 * show or hide the reason area, and checking a chip sets selectedOption, which decides whether the
 * comment box shows and whether a comment is required. On submit, the inputs are validated and the
 * view model's result flow is collected: success dismisses the dialog, and failure restores the
 * controls so the driver can retry.
 */
package me.com.mitario.ui.ratepassenger

import app.analytics.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.payment.RatePassengerConfigs
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.view.setGone
import me.com.mitario.utils.view.setOnTextChanged
import me.com.mitario.utils.view.show

/**
 * Hilt injects translationManager into this fragment, and the view model comes from Hilt through
 * viewModels.
 */
@AndroidEntryPoint
class RatePassengerDialog : HiltBottomSheetBase() {

    @Inject
    lateinit var translationManager: TranslationHelper

    /**
     * These are bound in findViews from onCreateView, so touching them before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ratingStars: RatingBar
    private lateinit var timeText: TextView
    private lateinit var skipText: TextView
    private lateinit var experienceLabel: TextView
    private lateinit var flexboxLayout: FlexboxLayout
    private lateinit var chipGroup: ChipGroup
    private lateinit var commentsEdit: EditText
    private lateinit var instructionsText: TextView
    private lateinit var ratingText: TextView
    private lateinit var buttonSubmit: Button
    private lateinit var progressBar: ProgressBar

    /**
     * The empty-string defaults stay in place when an argument is missing, because onViewCreated
     * falls back to the current value.
     */
    private var rideId: String = ""
    private var customerId: String = ""
    private var timeStamp: String = ""
    private var passengerName: String = ""
    private var isOrder: Boolean = false
    /**
     * This is the rating option whose category equals the checked chip's tag. It is null when no
     * chip is checked, and then neither a comment requirement nor an instruction applies.
     */
    private var selectedOption: RatePassengerConfigs.RatingOption? = null

    /**
     * Holds translated category labels sent with the rating; it is filled only at submit time and
     * cleared when the chips are unchecked or the request fails.
     */
    private val selectedReasons = ArrayList<String>()


    private val viewModel by viewModels<RatePassengerViewModel>()

    /**
     * The style has to be set here because DialogFragment applies it when it builds the dialog,
     * which happens after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = View.inflate(context, R.layout.dialog_rate_passenger, null)
        // A transparent window background means only the inflated layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // remove title of the dialog
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The dialog ignores back presses and outside taps, so it closes only through Skip or a
        // successful submit.
        dialog?.setCancelable(false)

        findViews(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The time label always shows the moment the dialog opens, formatted by DateHelper.
        timeStamp = DateHelper.formatCurrentWeekdayTime()

        arguments?.let {
            rideId = it.getString(RIDE_ID_KEY) ?: rideId
            passengerName = it.getString(PASSENGER_NAME_KEY) ?: passengerName
            customerId = it.getString(CUSTOMER_ID_KEY) ?: customerId
            // getBoolean returns false when the key is absent, so a missing flag means not an
            // order.
            isOrder = it.getBoolean(IS_ORDER_KEY)
        }
        timeText.text = timeStamp
        setupViews()
        // Records an analytics event each time the dialog's view is created.
        AnalyticsTracker.getInstance()?.cleverTapAction024()
    }

    private fun setupViews() {
        // A chip is built only for an option with a non-null category. Its text is the
        // translation, or the raw category when translate returns null, and the raw category goes
        // into the tag for lookup in onChipCheckedChanged. For example, category "Late" with no
        // translation gives chip text "Late" and tag "Late".
        DriverSessionState.ratePassengerConfigs?.ratingOptions?.forEach { option ->
            option?.category?.let { raw -> addChip(chipGroup, translationManager.translate(raw) ?: raw, raw) }
        }
        experienceLabel.text =
            String.format(getString(R.string.driver_rate_experience), passengerName)

        skipText.setOnClickListener { onSkipClicked(it) }

        ratingStars.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ -> onRatingChanged(rating) }
        chipGroup.setOnCheckedStateChangeListener {
                group, checkedIds ->
            onChipCheckedChanged(group, checkedIds)
        }
        buttonSubmit.setOnClickListener { onSubmitClicked(it) }
        // Each edit re-checks the submit rule. The instruction uses INVISIBLE rather than GONE, so
        // it keeps its space and the layout does not jump while typing.
        commentsEdit.setOnTextChanged {
            updateSubmitButtonState()
            if (it.isNotEmpty()) {
                instructionsText.visibility = View.INVISIBLE
            } else {
                instructionsText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * At five stars the instruction stays as onRatingChanged left it; otherwise it shows only
     * while the comment box is empty.
     */
    private fun updateInstructionsVisibility() {
        val rating = ratingStars.rating.toInt()

        if (rating == 5) {
            return
        }
        instructionsText.visibility = if (commentsEdit.text.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun onChipCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // A checkedChipId of -1 means no chip is checked, so the selection state is reset and the
        // method stops before looking up an option.
        if (group.checkedChipId == -1) {
            selectedReasons.clear()
            selectedOption = null
            instructionsText.visibility = View.INVISIBLE
            return
        }
        // The tag holds the raw category from addChip; if two options share a category, find
        // returns the first.
        val category = group.findViewById<Chip>(group.checkedChipId)?.tag
        selectedOption = DriverSessionState.ratePassengerConfigs?.ratingOptions?.find { ratingOption ->
            ratingOption?.category == category
        }
        if (selectedOption?.showComment  == true) {
            commentsEdit.visibility = View.VISIBLE
        } else {
            commentsEdit.visibility = View.GONE
        }
        // When the option has no instruction, the text from the previous selection stays.
        selectedOption?.instruction?.let { instruction ->
            instructionsText.text = translationManager.translate(instruction)
        }
        // These run after selectedOption is updated, because both read the new option.
        updateInstructionsVisibility()
        updateSubmitButtonState()

    }

    private fun onSubmitClicked(view: View) {

        // The reason label is added before validation, since validateInputs rejects ratings under
        // five when selectedReasons is empty.
        selectedOption?.category?.let { raw -> translationManager.translate(raw) ?: raw }?.let { selectedReasons.add(it) }

        val allowedToSubmit = validateInputs()
        if (allowedToSubmit) {
            // Submit is disabled while the request runs, which blocks a second tap; it is
            // re-enabled on Success or Failure.
            buttonSubmit.isEnabled = false
            progressBar.show()
            val comment = commentsEdit.text.toString()
            val rating = ratingStars.rating.toInt()
            ratePassenger(comment, rating, isOrder)
        }
    }

    private fun onSkipClicked(view: View) {
        AnalyticsTracker.getInstance()?.cleverTapAction030()
        dismiss()
    }

    private fun onRatingChanged(rating: Float) {
        // toInt truncates, so a rating of 2.5 falls into case 2. Ratings 1 to 4 show the chips and
        // keep submit disabled until a chip check calls updateSubmitButtonState.
        when (rating.toInt()) {
            0 -> {
                chipGroup.visibility = View.GONE
                flexboxLayout.visibility = View.GONE
                ratingText.visibility = View.GONE
                instructionsText.visibility = View.GONE
                buttonSubmit.isEnabled = false

            }
            1 -> {
                chipGroup.visibility = View.VISIBLE
                flexboxLayout.visibility = View.VISIBLE
                ratingText.visibility = View.VISIBLE
                buttonSubmit.isEnabled = false
                ratingText.text = getString(R.string.ride_rating_terrible)

            }
            2 -> {
                chipGroup.visibility = View.VISIBLE
                flexboxLayout.visibility = View.VISIBLE
                ratingText.visibility = View.VISIBLE
                buttonSubmit.isEnabled = false
                ratingText.text = getString(R.string.ride_rating_not_good)

            }
            3 -> {
                chipGroup.visibility = View.VISIBLE
                flexboxLayout.visibility = View.VISIBLE
                ratingText.visibility = View.VISIBLE
                buttonSubmit.isEnabled = false
                ratingText.text = getString(R.string.ride_rating_disapp)
            }
            4 -> {
                chipGroup.visibility = View.VISIBLE
                flexboxLayout.visibility = View.VISIBLE
                ratingText.visibility = View.VISIBLE
                buttonSubmit.isEnabled = false
                ratingText.text = getString(R.string.ride_rating_ok)
            }

            5 -> {
                chipGroup.visibility = View.GONE
                flexboxLayout.visibility = View.GONE
                ratingText.visibility = View.GONE
                instructionsText.visibility = View.GONE
                buttonSubmit.isEnabled = true
                // Clearing the checks means no reason chip stays selected for a five-star rating.
                chipGroup.clearCheck()
            }
        }
        // This runs for every rating, so the comment box becomes visible even if the checked
        // option had hidden it.
        commentsEdit.visibility = View.VISIBLE
        buttonSubmit.visibility = View.VISIBLE
    }

    private fun updateSubmitButtonState() {
        // With a mandatory comment, a blank entry such as three spaces trims to empty and keeps
        // submit disabled; otherwise submit is always enabled here.
        if(selectedOption?.mendatoryComment == true) {
            buttonSubmit.isEnabled = commentsEdit.text.trim().isNotEmpty()
        } else {
            buttonSubmit.isEnabled = true
        }
    }

    /**
     * The checks run in order, and the first to fail shows its toast and returns false. For
     * example, three stars with no chip passes the first two checks and fails the third, because
     * selectedReasons is empty.
     */
    private fun validateInputs() : Boolean {
        if (ratingStars.rating.toInt() < 1) {
            Toast.makeText(requireContext(), getString(R.string.ride_rating_rate_experience), Toast.LENGTH_LONG).show()
            return false
        }

        if (selectedOption?.mendatoryComment  == true) {
            // Unlike updateSubmitButtonState, this check does not trim, so a comment of only
            // spaces passes here.
            if (commentsEdit.text.isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.ride_rating_reason_comment_hint), Toast.LENGTH_LONG).show()
                return false
            }
        }

        if (ratingStars.rating.toInt()  < 5 && selectedReasons.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.ride_rating_reason_no_reason_error), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    private fun addChip(chipGroup: ChipGroup, chipText: String, category: String?) {
        // The group is passed so the chip gets matching layout params, but attachToRoot is false,
        // so addView attaches it once.
        val chip = layoutInflater.inflate(
            R.layout.item_chip_layout,
            this.chipGroup,
            false
        ) as Chip
        // A generated id keeps each chip unique, which checkedChipId and findViewById rely on.
        chip.id = View.generateViewId()
        chip.text = chipText
        chip.tag = category
        chipGroup.addView(chip)
    }

    /**
     * The token and driver id come from the current session and may be null. The reasons are
     * copied into a new list, so clearing selectedReasons afterwards does not change the list
     * already passed to the view model.
     */
    fun ratePassenger(comments: String, rating: Int, isOrder: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The request runs once; its results are handled only while the view is at least
            // STARTED and wait in the channel while it is stopped.
            val results = viewModel.ratePassenger(
                DriverSessionState.driverSessionResponse?.easyLocusToken,
                rideId,
                customerId,
                DriverSessionState.driverSessionResponse?.driverId,
                ArrayList<String?>(selectedReasons),
                rating,
                comments,
                isOrder
            ).produceIn(this)
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (result in results) {
                    when (result) {
                        is Result.Failure -> {
                            // Clearing the reasons lets the next submit add the label again
                            // without keeping the earlier entry.
                            progressBar.setGone()
                            buttonSubmit.isEnabled = true
                            selectedReasons.clear()
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.generic_server_error),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }

                        is Result.Loading, is Result.Empty -> {
                        }

                        is Result.Success -> {
                            progressBar.setGone()
                            buttonSubmit.isEnabled = true
                            // The analytics call reads the rating and reasons before dismiss
                            // closes the dialog.
                            AnalyticsTracker.getInstance()?.trackCategorySelection(ratingStars.rating.toInt(), selectedReasons)

                            dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun findViews(root: View) {
        skipText = root.findViewById(R.id.txtSkip)
        timeText = root.findViewById(R.id.txtTime)
        experienceLabel = root.findViewById(R.id.txtRatingExperienceLabel)
        ratingStars = root.findViewById(R.id.ratingBar)
        flexboxLayout = root.findViewById(R.id.fblChips)
        chipGroup = root.findViewById(R.id.chipGroupReasons)
        ratingText = root.findViewById(R.id.txtRating)
        commentsEdit = root.findViewById(R.id.edtComment)
        instructionsText = root.findViewById(R.id.tvInstruction)
        buttonSubmit = root.findViewById(R.id.btnRate)
        progressBar = root.findViewById(R.id.progressBar)


    }

    private fun setupView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeReportIssue)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            rideId: String?,
            customerId: String?,
            timeStamp: String?,
            passengerName: String?,
            isOrder: Boolean
        ): RatePassengerDialog {
            // Arguments go through a Bundle so the platform can restore them when it recreates the
            // fragment.
            val fragment = RatePassengerDialog()
            val bundle = Bundle()
            bundle.putString(RIDE_ID_KEY, rideId)
            bundle.putString(CUSTOMER_ID_KEY, customerId)
            bundle.putString(RIDE_TIME_STAMP_KEY, timeStamp)
            bundle.putString(PASSENGER_NAME_KEY, passengerName)
            bundle.putBoolean(IS_ORDER_KEY, isOrder)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * onViewCreated reads these keys back, so a value must match on both sides.
         */
        const val RIDE_ID_KEY = "Ride_id"
        const val CUSTOMER_ID_KEY = "Customer_id"
        const val RIDE_TIME_STAMP_KEY = "Ride_time_stamp"
        const val PASSENGER_NAME_KEY = "Passenger_name"
        const val IS_ORDER_KEY = "IS_ORDER"


    }
}
