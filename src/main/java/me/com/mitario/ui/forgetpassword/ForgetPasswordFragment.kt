/*
 * Lets a user ask for a password reset by email, and offers a phone call to support. A click on
 * cancelButton checks the typed text, then readEmailAndSubmit hands it to requestForgetPassword,
 * which collects the view model's forgetPassword flow within the view lifecycle. Loading shows a
 * progress dialog. Failure parses the error body into a code and shows it in a call-center popup.
 * Success reveals submitButton and changes the message text. Both the popup's confirm button and
 * submitButton open the dialer on the number from countryRules.
 */
package me.com.mitario.ui.forgetpassword

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.AnalyticsTracker
import app.databinding.ForgetPasswordFragmentBinding
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.domain.rules.CountryPhoneRules
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.utils.view.hideKeyboard
import me.com.mitario.utils.view.setClickHandler

class ForgetPasswordFragment : ForgetPasswordHiltFragment<ForgetPasswordFragmentBinding>(R.layout.forget_password_fragment) {

    companion object {
        /**
         * Takes no arguments, so nothing is passed to the new instance through a Bundle.
         */
        fun create(): ForgetPasswordFragment = ForgetPasswordFragment()
    }


    /**
     * Scoped to this fragment, so the same instance survives configuration changes for as long as
     * the fragment lives.
     */
    private val viewModel: ForgetPasswordViewModel by viewModels()


    @Inject
    lateinit var countryRules: CountryPhoneRules

    @Inject
    lateinit var translationManager: TranslationHelper

    /**
     * Builds a full-screen dialog from dialog_call_center and puts messageDialog in textView1.
     * Close dismisses it, while confirm opens the dialer on the support number and leaves the
     * dialog open.
     */
    private fun popup(messageDialog: String) {
        Dialog(requireContext(), android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen).apply {
            setContentView(this@ForgetPasswordFragment.layoutInflater.inflate(R.layout.dialog_call_center, null))
            findViewById<TextView>(R.id.textView1).text = messageDialog
            findViewById<Button>(R.id.btClose).setClickHandler {
                dismissSafely(this@apply)
            }
            findViewById<Button>(R.id.btConfirm).setClickHandler {
                val uri = Uri.parse("tel:${countryRules.getSupportPhoneNumber()}")
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            }
            // The dialog is shown only while the fragment is still added to its activity.
            if (isAdded) show()
        }
    }

    private fun readEmailAndSubmit() {
        // The binding is cast to a nullable type, so a missing binding gives null text instead of
        // throwing.
        val email = (binding as ForgetPasswordFragmentBinding?)
            ?.emailInput?.text
        requestForgetPassword(email.toString())
    }

    private fun requestForgetPassword(email: String) {
        // Each call launches a new collection. repeatOnLifecycle(CREATED) runs the block while the
        // view lifecycle is at least CREATED and cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.forgetPassword(email).collect {
                    when (it) {
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            AnalyticsTracker.getInstance()?.cleverTapAction154()
                            // Only a body that is empty or not valid JSON is caught here. In that case
                            // the progress dialog is already gone and no popup is shown.
                            try {
                                // The error body is read and parsed into SessionErrorData.
                                // Utils.formatErrorMessage then turns its code into a translated
                                // message before the popup shows it.
                                popup(
                                    Utils.formatErrorMessage(
                                        Gson().fromJson(
                                            RideUtils.readResponseBody(it.errorBody),
                                            SessionErrorData::class.java
                                        ).code, translationManager
                                    )
                                )
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }
                        is Result.Loading -> {
                            showProgressDialog()
                        }
                        is Result.Empty -> {}
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            (binding as ForgetPasswordFragmentBinding?)?.cancelButton?.hideKeyboard()
                            AnalyticsTracker.getInstance()?.cleverTapAction063()
                            AnalyticsTracker.getInstance()?.cleverTapAction160()
                            (binding as ForgetPasswordFragmentBinding?)?.submitButton?.visibility =
                                View.VISIBLE
                            (binding as ForgetPasswordFragmentBinding?)?.messageText?.setText(
                                R.string.forgot_password
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        (binding as ForgetPasswordFragmentBinding?)?.cancelButton?.setClickHandler {
            // Despite its name, cancelButton is the submit action here: it validates the input and
            // sends the request.
            val email = (binding as ForgetPasswordFragmentBinding?)?.emailInput?.text.toString()
            // Input is accepted if it contains "@" or is longer than five characters
            if (email.contains("@") || email.length > 5) {
                AnalyticsTracker.getInstance()?.cleverTap001(email)
                readEmailAndSubmit()
            } else {
                (binding as ForgetPasswordFragmentBinding?)?.emailInput?.error =
                    getString(R.string.error_email)
            }
        }


        (binding as ForgetPasswordFragmentBinding?)?.submitButton?.setClickHandler {
            AnalyticsTracker.getInstance()?.cleverTapAction145()
            val uri = Uri.parse("tel:${countryRules.getSupportPhoneNumber()}")
            startActivity(Intent(Intent.ACTION_DIAL, uri))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen-view event is logged before the base class's onViewCreated runs.
        AnalyticsTracker.getInstance()?.cleverTapAction051()
        super.onViewCreated(view, savedInstanceState)
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ForgetPasswordFragmentBinding =
        ForgetPasswordFragmentBinding.inflate(inflater, container, false)

    /**
     * Nothing is observed up front; each request collects its own flow inside
     * requestForgetPassword.
     */
    override fun observeViewModel() = Unit

    override fun initViews() = Unit


}
