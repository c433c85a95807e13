/*
 * A pass-through screen: as soon as initViews runs, it navigates to the web view screen, passing
 * the current area's bulletin board address and the localized bulletin board title. It registers
 * no listeners and observes no view model.
 */
package me.com.mitario.ui.bulletinboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.databinding.BulletinBoardFragmentBinding
import me.com.mitario.R
import me.com.mitario.core.base.BaseFragment
import me.com.mitario.data.datasource.local.DriverSessionState

class BulletinBoardFragment : BaseFragment<BulletinBoardFragmentBinding>(R.layout.fragment_bulletin_board) {
    override fun setupListeners() {
    }

    // Opens the current area's bulletin board page in the web view screen.
    override fun initViews() {
        findNavController()
            .navigate(
                BulletinBoardFragmentDirections.actionToWebViewFragment(DriverSessionState.area?.extra?.bulletinBoard.toString(),requireContext().getString(R.string.bulletin_board)))

    }

    override fun observeViewModel() {

    }

    /**
     * Inflates against the container so it gets layout parameters, but does not attach the view to
     * it.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BulletinBoardFragmentBinding.inflate(inflater, container,false)
}
