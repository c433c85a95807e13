/*
 * Lets the driver view and edit their car details, then submit them. initViews pre-fills five
 * inputs from driverManager's car and may replace one with a value passed in the navigation
 * arguments. observeViewModel starts three collectors that load the brand, colour and model lists
 * into nullable fields. Three inputs open a search screen with one of those lists plus a label's
 * text, and initViews uses that same label text to pick the input to overwrite. Submitting runs
 * isFormValid, then sendData, which goes to the profile screen on success.
 */
package me.com.mitario.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import app.databinding.FragmentCarDataBinding
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.utils.ToastUtils
import java.util.Calendar

class CarDataFragment : CarDataBaseFragment<FragmentCarDataBinding>(R.layout.fragment_car_data) {

    /**
     * Must be assigned before initViews or sendData run, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var driverManager: DriverManager
    val viewModel: ProfileViewModel by viewModels()
    /**
     * This and the next two lists stay null until their collector receives a Success, and the
     * matching click handler does nothing until then.
     */
    private var brands: ArrayList<String>? = null
    private var models: ArrayList<String>? = null
    private var colors: ArrayList<String>? = null

    private val navArgs: CarDataFragmentArgs by navArgs()
    /**
     * Copied from navArgs.updatedInfo in initViews, and an empty value means no input is
     * overwritten.
     */
    var pendingValue: String = ""
    /**
     * Holds navArgs.selectedField, which initViews compares with label texts to choose the input
     * that receives pendingValue.
     */
    var originalValue: String = ""


    /**
     * When validation fails, only a toast is shown and no request is made.
     */
    private fun onSaveClick(view: View) {
        if (isFormValid()) {
            sendData()
        } else {
            ToastUtils.showLongToast(
                requireContext(),
                resources.getString(R.string.error_empty_fields)
            )
        }
    }

    /**
     * repeatOnLifecycle cancels the block when the lifecycle falls below CREATED and runs it again
     * on return, so the ViewModel call is repeated each time. Loading and Empty are ignored, and a
     * Failure toasts the server message or, if that is empty, the generic error string.
     */
    private fun getCarBrands() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getCarBrands().collect { result ->
                    when (result) {
                        is Result.Loading -> {
                        }

                        is Result.Empty -> {}

                        is Result.Success -> {
                            brands = result.data
                        }

                        is Result.Failure -> {
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    resources.getString(R.string.generic_server_error)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as getCarBrands, but it fills colors.
     */
    private fun getCarColors() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getCarColors().collect { result ->
                    when (result) {
                        is Result.Loading -> {
                        }

                        is Result.Empty -> {}

                        is Result.Success -> {
                            colors = result.data
                        }

                        is Result.Failure -> {
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    resources.getString(R.string.generic_server_error)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getCarModels() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The plate input text is read each time this block starts, so a restart queries
                // with whatever the field holds at that moment.
                viewModel.getCarModels(binding?.plateNumberInput?.text.toString()).collect { result ->
                    when (result) {
                        is Result.Loading -> {
                        }

                        is Result.Empty -> {}

                        is Result.Success -> {
                            models = result.data
                        }

                        is Result.Failure -> {
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    resources.getString(R.string.generic_server_error)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first empty field it finds. Then the seatsInput text is parsed:
     * non-numeric text makes the elvis return false from the whole function, and a number above
     * the current calendar year plus one also fails. When binding is null every `== true` check is
     * false, the parse gets no number, and the result is false.
     */
    private fun isFormValid(): Boolean {
        return when {
            binding?.plateNumberInput?.text?.isEmpty() == true -> false
            binding?.colorInput?.text?.isEmpty() == true -> false
            binding?.modelInput?.text?.isEmpty() == true -> false
            binding?.yearInput?.text?.isEmpty() == true -> false
            binding?.seatsInput?.text?.isEmpty() == true -> false
            // The entered year must be a whole number at most one year ahead of the current one
            (binding?.seatsInput?.text.toString()
                .toIntOrNull() ?: return false) > Calendar.getInstance()[Calendar.YEAR] + 1 -> false

            else -> true
        }
    }

    /**
     * An area or area code of null is sent as an empty string. Loading opens the progress dialog,
     * and both Success and Failure dismiss it before showing their message.
     */
    private fun sendData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.updateCarData(
                    "${driverManager.driver?.id}",
                    binding?.yearInput?.text.toString(),
                    binding?.plateNumberInput?.text.toString(),
                    binding?.colorInput?.text.toString(),
                    binding?.seatsInput?.text.toString(),
                    binding?.modelInput?.text.toString(),
                    DriverSessionState.area?.code.orEmpty()
                ).collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            showProgressDialog()
                        }

                        is Result.Empty -> {}

                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            Toast.makeText(requireContext(), "Profile Updated", Toast.LENGTH_SHORT).show()
                            // Leaves this screen for the profile only after the update has
                            // succeeded, and a null view skips the navigation.
                            view?.findNavController()?.navigate(
                                CarDataFragmentDirections.actionToProfileFragment()

                            )
                        }

                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    resources.getString(R.string.generic_server_error)
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Wired to colorInput. It sends the models list with the seatsLabel text, and initViews routes
     * a returned seatsLabel selection back into colorInput.
     */
    private fun onModelClick(view: View) {
        models?.let { models ->
            if (models.isNotEmpty()) {
                this.view?.findNavController()?.navigate(
                    CarDataFragmentDirections.actionToSearchDataFragment(
                        models.toTypedArray(),
                        binding?.seatsLabel?.text.toString()
                    )
                )
            }
        }
    }

    /**
     * Wired to plateNumberInput. It passes brands with the colorLabel text, which initViews maps
     * back to plateNumberInput.
     */
    private fun onBrandClick(view: View) {
        brands?.let { brand ->
            if (brand.isNotEmpty()) {
                this.view?.findNavController()?.navigate(
                    CarDataFragmentDirections.actionToSearchDataFragment(
                        brand.toTypedArray(),
                        binding?.colorLabel?.text.toString()
                    )
                )
            }
        }
    }

    /**
     * Wired to modelInput. It passes colors with the yearLabel text, which initViews maps back to
     * modelInput.
     */
    private fun onColorClick(view: View) {
        colors?.let { color ->
            if (color.isNotEmpty()) {
                this.view?.findNavController()?.navigate(
                    CarDataFragmentDirections.actionToSearchDataFragment(
                        color.toTypedArray(),
                        binding?.yearLabel?.text.toString()
                    )
                )
            }
        }
    }

    /**
     * Each input's handler and the label text it passes must stay paired with the label check in
     * initViews, or a returned value would land in a different field.
     */
    override fun setupListeners() {
        binding?.colorInput?.setOnClickListener(::onModelClick)
        binding?.plateNumberInput?.setOnClickListener(::onBrandClick)
        binding?.modelInput?.setOnClickListener(::onColorClick)
        binding?.submitButton?.setOnClickListener(::onSaveClick)
    }

    /**
     * The three loads run as separate coroutines, so they finish in any order and each fills only
     * its own list.
     */
    override fun observeViewModel() {
        getCarBrands()
        getCarColors()
        getCarModels()
    }

    /**
     * Each of the first three inputs is filled with the same car field whose list its click
     * handler opens: plateNumberInput with brand, modelInput with color and colorInput with model.
     */
    override fun initViews() {
        pendingValue = navArgs.updatedInfo
        originalValue = navArgs.selectedField

        binding?.plateNumberInput?.setText(driverManager.driver?.car?.brand)
        binding?.modelInput?.setText(driverManager.driver?.car?.color)
        binding?.colorInput?.setText(driverManager.driver?.car?.model)
        binding?.yearInput?.setText(driverManager.driver?.car?.licensePlate)
        binding?.seatsInput?.setText(driverManager.driver?.car?.year)

        // Only the input whose label text equals originalValue is overwritten, and the others keep
        // the values loaded from the car just above.
        if (pendingValue.isNotEmpty()) {
            if (originalValue == binding?.colorLabel?.text) {
                binding?.plateNumberInput?.setText(pendingValue)
            }
            if (originalValue == binding?.yearLabel?.text) {
                binding?.modelInput?.setText(pendingValue)
            }
            if (originalValue == binding?.seatsLabel?.text) {
                binding?.colorInput?.setText(pendingValue)
            }
        }
    }



    /**
     * Passes false for attachToRoot so the inflated view is not added to container here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCarDataBinding.inflate(inflater, container, false)

}
