/*
 * Shows one help-center issue's title and description and, for solved issues that allow rating,
 * lets the user submit a star rating or see the one already given. onViewCreated copies the
 * navigation arguments into fields, starts caching the blocked driver id, binds the issue and only
 * then wires listeners. A submit tap picks postRating or postBlockedRating from the isBlocked
 * argument, and both collect a Result flow from RatingIssueViewModel that drives the progress bar
 * and labels.
 */
package me.com.mitario.ui.helpcenter.ratingissue

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RatingIssueFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils
import me.com.mitario.utils.view.setClickHandler
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

@AndroidEntryPoint
class RatingIssueFragment : RatingIssueHiltFragment(), ToolBarView.OnToolBarViewClickListener{
    val navArgs by navArgs<RatingIssueFragmentArgs>()
    /**
     * Set in onCreateView; getBinding asserts non-null, so any read before inflation throws
     * NullPointerException.
     */
    private var binding: RatingIssueFragmentBinding? = null
    private var supportInboxEntity: SupportInboxEntity? = null
    private val navController: NavController by lazy { findNavController() }
    private val getBinding get() = binding!!
    val viewModel: RatingIssueViewModel by viewModels()
    /**
     * Copied from the isBlocked navigation argument; true routes submissions through
     * postBlockedRating.
     */
    private var isSolved = false

    @Inject
    lateinit var dataStoreManager: DataStoreManager
    /**
     * Holds the latest value from the blocked driver id cache; it stays empty until the first
     * emission, and a submission sends whatever value is present at tap time.
     */
    private var driverId: String = ""

    companion object Factory {
        const val SOLVED_STATUS = "solved"
        fun create(): RatingIssueFragment = RatingIssueFragment()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supportInboxEntity = navArgs.supportInbox
        isSolved = navArgs.isBlocked
        observeDriverId()
        // Runs before setupListeners, so setting a stored rating on the bar here does not fire the
        // change listener that would reveal the button.
        bindIssue(supportInboxEntity)
        setupListeners()
        AnalyticsTracker.getInstance()?.apply {
            cleverTapAction059()
        }
    }

    private fun observeDriverId() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and restarts if it
            // returns there.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                dataStoreManager.getBlockedDriverIdCache().collect {
                    driverId = it
                }
            }
        }
    }

    private fun bindIssue(supportIssuesEntity: SupportInboxEntity?) {
        with(getBinding){
            subtitleText.text = supportIssuesEntity?.title
            textView.text = supportIssuesEntity?.description
            // The button starts hidden in every branch; only the rating change listener shows it.
            button.setHiddenOrInvisible(true)
            // A null entity or status makes the nullable equals false, sending it to the hidden
            // branch; once showRating == true passes, the entity is smart-cast to non-null for the
            // lines below.
            if (supportIssuesEntity?.zendeskStatus.equals(SOLVED_STATUS) && supportIssuesEntity?.showRating == true){
                // No stored rating means the bar is editable and the user is prompted to rate.
                if (supportIssuesEntity.rating.isNullOrEmpty()){
                    ratingBar.setIsIndicator(false)
                    valueText.text = getString(R.string.how_much_does_this_was_useful_issue)
                }else{
                    ratingBar.setIsIndicator(true)
                    // A stored rating such as "4" shows four filled stars; a string toFloat cannot
                    // parse throws NumberFormatException.
                    ratingBar.rating = supportIssuesEntity.rating.toFloat()
                    hintText.setHiddenOrInvisible(true)
                    valueText.text =  getString(R.string.this_is_how_you_rate_this_issue)
                    button.setHiddenOrInvisible(true)
                }
            }else{
                button.setHiddenOrInvisible(true)
                ratingBar.setHiddenOrInvisible(true)
                valueText.setHiddenOrInvisible(true)
                hintText.setHiddenOrInvisible(true)
                view.setHiddenOrInvisible(true)
            }
        }
    }

    //UI listeners
    private fun setupListeners() {
        with(getBinding){
            toolBar.setOnToolBarViewClickListener(this@RatingIssueFragment)
            button.setClickHandler {
                val context:Context = requireContext()
                // When this check fails, a long toast shows the connection error and nothing is
                // sent.
                if (Utils.isPermissionGranted(context)){
                    AnalyticsTracker.getInstance()?.cleverTapAction113()
                    if (!isSolved){
                        // The float rating is truncated, so 3.5 stars sends 3.
                        val ratingReport = ratingBar.rating.toInt()
                        postRating(ratingReport, supportInboxEntity?.reportIssueId, supportInboxEntity?.id)
                    }else{
                        val ratingReport = ratingBar.rating.toInt()
                        postBlockedRating(ratingReport, supportInboxEntity?.reportIssueId, supportInboxEntity?.id, driverId)
                    }
                }else{
                    Toast.makeText(requireContext(), getString(R.string.forgot_connection_error), Toast.LENGTH_LONG).show()
                }
            }
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                AnalyticsTracker.getInstance()?.trackIntEvent001(rating.toInt())
                // Truncation applies here too: 0.5 stars gives 0 and hides the button, while 1.0
                // or more shows it.
                if (rating.toInt()>0){
                    button.show()
                }else button.setHiddenOrInvisible(true)
            }
        }
    }

    /**
     * Null ids are sent as empty strings. Each call launches a new collector, and because the
     * block is tied to STARTED, stopping and restarting the view before the flow completes runs
     * postRateTicket again.
     */
    fun postRating(ratingNumber:Int, reportIssueId:String?, screenId:String?){
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.postRateTicket(ratingNumber, reportIssueId.orEmpty(), screenId.orEmpty()).collect {
                    // Loading shows the progress bar; Failure hides it and toasts the message;
                    // Success hides progress, button and hint and switches the label, leaving the
                    // stars as chosen; Empty changes nothing.
                    when (it) {
                        is Result.Failure -> {
                            getBinding.progressBar.setHiddenOrInvisible(true)
                            ToastUtils.showShortToast(requireContext(), "Area code API failed: ${it.message}")
                        }
                        is Result.Loading -> {
                            getBinding.progressBar.show()
                        }
                        is Result.Success -> {
                            getBinding.progressBar.setHiddenOrInvisible(true)
                            getBinding.button.setHiddenOrInvisible(true)
                            getBinding.hintText.setHiddenOrInvisible(true)
                            getBinding.valueText.text =  getString(R.string.this_is_how_you_rate_this_issue)
                        }
                        is Result.Empty -> Unit
                    }
                }
            }
        }
    }

    /**
     * Same result handling as postRating, but calls postBlockedRateTicket and also passes userId,
     * which the button handler fills with the cached driverId.
     */
    fun postBlockedRating(ratingNumber:Int, reportIssueId:String?, screenId:String?, userId: String){
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.postBlockedRateTicket(ratingNumber, reportIssueId.orEmpty(), screenId.orEmpty(), userId).collect {
                    when (it) {
                        is Result.Failure -> {
                            getBinding.progressBar.setHiddenOrInvisible(true)
                            ToastUtils.showShortToast(requireContext(), "Area code API failed: ${it.message}")
                        }
                        is Result.Loading -> {
                            getBinding.progressBar.show()
                        }
                        is Result.Success -> {
                            getBinding.progressBar.setHiddenOrInvisible(true)
                            getBinding.button.setHiddenOrInvisible(true)
                            getBinding.hintText.setHiddenOrInvisible(true)
                            getBinding.valueText.text =  getString(R.string.this_is_how_you_rate_this_issue)
                        }
                        is Result.Empty -> Unit
                    }
                }
            }
        }
    }

    /**
     * Stores the binding before returning its root, since onViewCreated and every later method
     * reach views through getBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View? {
        binding = RatingIssueFragmentBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    /**
     * Toolbar back taps are forwarded to the activity's back handling.
     */
    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }


}
