/*
 * Fragment form of the same current-area debug view: initViews reads DriverSessionState.area once
 * and fills the toolbar title and text view. It shows either the area code with Gson's
 * pretty-printed JSON, or null placeholders. The fragment acts as its own toolbar click listener
 * and passes a back click on to the activity's back handling. It observes no view model and adds
 * no other listeners.
 */
package me.com.mitario.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CurrentAreaDebugFragmentBinding
import com.google.gson.GsonBuilder
import me.com.mitario.R
import me.com.mitario.core.base.BaseFragment
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState

/**
 * This covers the onBackPressed call below.
 */
@Suppress("DEPRECATION")
class CurrentAreaDebugFragment : BaseFragment<CurrentAreaDebugFragmentBinding>(R.layout.fragment_current_area_debug), ToolBarView.OnToolBarViewClickListener {

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun initViews() {
        // Every binding access is a safe call, so nothing is set while the binding is null.
        binding?.toolbar?.setOnToolBarViewClickListener(this)

        val area = DriverSessionState.area
        if (area != null) {
            binding?.toolbar?.tbTitleText = "Current area (${area.code})"
            val gson = GsonBuilder().setPrettyPrinting().create()
            binding?.tvArea?.text = gson.toJson(area)
        } else {
            binding?.toolbar?.tbTitleText = "Current area (null)"
            binding?.tvArea?.text = "No area available"
        }
    }

    override fun setupListeners() {}

    override fun observeViewModel() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CurrentAreaDebugFragmentBinding {
        return CurrentAreaDebugFragmentBinding.inflate(inflater, container, false)
    }
}
