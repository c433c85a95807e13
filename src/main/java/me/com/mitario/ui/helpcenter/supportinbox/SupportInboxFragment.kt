package me.com.mitario.ui.helpcenter.supportinbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SupportInboxFragmentBinding
import emptystate.EmptyStateBuilder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.ui.helpcenter.adapter.LoadMoreAdapter
import me.com.mitario.ui.helpcenter.adapter.NotifyingLinearLayoutManager
import me.com.mitario.ui.helpcenter.adapter.SupportInboxAdapter
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

@AndroidEntryPoint
class SupportInboxFragment : SupportInboxHiltFragment(), SupportInboxAdapter.SupportInboxViewHolder.OnItemClickListener, ToolBarView.OnToolBarViewClickListener {
    private var _binding: SupportInboxFragmentBinding? = null
    private val binding get() = _binding!!
    private var page = INITIAL_PAGE
    private lateinit var mAdapter: SupportInboxAdapter
    private var isBlockedUser = false
    val viewModel: SupportInboxViewModel by viewModels()
    private val navController by lazy { findNavController() }
    val navArgs by navArgs<SupportInboxFragmentArgs>()
    private var driverId = ""

    @Inject
    lateinit var dataStoreManager: DataStoreManager
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SupportInboxFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerText.text = getString(R.string.support_inbox)
        // Reset on every new view so a recreated view loads again from the first page.
        page = INITIAL_PAGE
        isBlockedUser = navArgs.isBlocked
        driverId = navArgs.driverId
        binding.recyclerView.apply {
            layoutManager = NotifyingLinearLayoutManager(requireContext())
            mAdapter = SupportInboxAdapter(this, this@SupportInboxFragment, object : LoadMoreAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // isBlockedUser picks the same source for load-more as for the first load.
                    if (isBlockedUser.not()) getSupportInbox(false, page)
                    else
                        getSupportInboxForBlockedUser(false, page)
                }
            })
            adapter = mAdapter
        }
        setupToolbar()
        if (isBlockedUser.not()) getSupportInbox(true, page)
        else
            getSupportInboxForBlockedUser(true, page)
        AnalyticsTracker.getInstance()?.cleverTapAction035()
    }

    private fun getSupportInbox(isFirstTime: Boolean, pageNumber: Int) {
        // Shows the progress view for the first load before the request starts, whereas the
        // blocked-user path waits for Result.Loading to do this.
        hideProgress(isFirstTime)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once, so a page is requested and added a single time.
            run {
                viewModel.getSupportInbox(pageNumber).collect { result ->
                    when (result) {
                        is Result.Loading -> Unit
                        is Result.Success -> {
                            // Hides the progress view, but only on the first load; load-more calls
                            // pass false and leave it alone.
                            showProgress(isFirstTime)
                            val supportInboxList = ArrayList<SupportInboxEntity>()
                            // With no session, toString() on the null driverId gives the text
                            // "null", and the entities are stored under that id.
                            val userId = DriverSessionState.driverSessionResponse?.driverId.toString()
                            CoroutineScope(Dispatchers.IO).launch {
                                result.data?.inboxItems?.forEach { supportInboxItem ->
                                    supportInboxItem.id?.let {
                                        val unReadCount = viewModel.getUnreadCount(it)
                                        // An item is flagged unread when the local unread count
                                        // for its id is above zero.
                                        val entity = SupportInboxEntity.createDBForSupportInbox(supportInboxItem, it, unReadCount > 0, userId)
                                        viewModel.insertSupportInbox(entity)
                                        supportInboxList.add(entity)
                                    }
                                    // Re-sorted after each item, so the list ends newest datetime
                                    // first.
                                    if (supportInboxList.size > 1) supportInboxList.sortByDescending { entity -> entity.datetime }
                                }
                                // Adapter and view updates run back on the main thread after the
                                // IO work.
                                CoroutineScope(Dispatchers.Main).launch {
                                    // The empty state appears only when the very first page is
                                    // empty. A later empty page still goes to addInboxItems and
                                    // advances page.
                                    if (page == INITIAL_PAGE && supportInboxList.isEmpty()) showEmptyState()
                                    else
                                        addInboxItems(supportInboxList)
                                }

                            }
                        }
                        is Result.Failure -> ToastUtils.showShortToast(requireContext(), result.message)
                        is Result.Empty -> Unit
                    }
                }
            }
        }
    }

    private fun getSupportInboxForBlockedUser(isFirstTime: Boolean, pageNumber: Int) {
        // A blocked user with no driverId gets the empty state, and no request is made.
        if (driverId.isEmpty()) {
            showEmptyState()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            run {
                viewModel.getSupportInboxForBlockedUser(pageNumber, driverId).collect { result ->
                    when (result) {
                        is Result.Loading -> hideProgress(isFirstTime)
                        is Result.Success -> {
                            showProgress(isFirstTime)
                            val supportInboxList = ArrayList<SupportInboxEntity>()
                            CoroutineScope(Dispatchers.IO).launch {
                                result.data?.inboxItems?.forEach { supportInboxItem ->
                                    supportInboxItem.id?.let {
                                        val unReadCount = viewModel.getUnreadCount(it)
                                        // Blocked-user entities are stored under the driverId from
                                        // the nav args, not the session's driver id.
                                        val entity = SupportInboxEntity.createDBForSupportInbox(supportInboxItem, it, unReadCount > 0, driverId)
                                        viewModel.insertSupportInbox(entity)
                                        supportInboxList.add(entity)
                                    }
                                    if (supportInboxList.size > 1) supportInboxList.sortByDescending { entity -> entity.datetime }
                                }
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (page == INITIAL_PAGE && supportInboxList.isEmpty()) showEmptyState()
                                    else
                                        addInboxItems(supportInboxList)
                                }

                            }
                        }
                        is Result.Failure -> ToastUtils.showShortToast(requireContext(), result.message)
                        is Result.Empty -> Unit
                    }
                }
            }
        }
    }

    private fun hideProgress(isFirstTime: Boolean) {
        if (isFirstTime) binding.progressBar.show()
    }

    private fun showProgress(isFirstTime: Boolean) {
        if (isFirstTime) binding.progressBar.setHiddenOrInvisible(true)
    }

    private fun showEmptyState() {
        val empty = EmptyStateBuilder().add(R.drawable.ic_inbox_empty_1, R.string.inbox_empty_message_1).add(R.drawable.ic_inbox_empty_2, R.string.inbox_empty_message_2).add(R.drawable.ic_inbox_empty_3, R.string.inbox_empty_message_3).build()
        binding.titleText.show()
        binding.progressBar.setHiddenOrInvisible(true)
        binding.messageText.show()
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, empty.drawableRes, 0, 0)
        binding.titleText.setText(empty.messageRes)
    }

    private fun setupToolbar() {
        binding.toolbar.setOnToolBarViewClickListener(this)
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun onItemClick(supportInboxItem: SupportInboxEntity) {
        AnalyticsTracker.getInstance()?.cleverTapAction029()
        val action = SupportInboxFragmentDirections.actionToRatingIssueFragment(supportInboxItem, isBlockedUser)
        navController.navigate(action)
        // Marking as read runs on IO after navigation has started, so the detail screen does not
        // wait on it.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.markAsRead(supportInboxItem.id)
        }
    }

    private fun addInboxItems(suppotrInboxList: ArrayList<SupportInboxEntity>) {
        mAdapter.updateItems(suppotrInboxList)
        // page advances only after a page has been shown, so load-more asks for the next page only
        // after the previous one has arrived. From INITIAL_PAGE 0, two deliveries make the next
        // request page 2.
        page++
    }

    companion object {
        fun createInstance(): SupportInboxFragment = SupportInboxFragment()
        private const val INITIAL_PAGE = 0
    }
}
