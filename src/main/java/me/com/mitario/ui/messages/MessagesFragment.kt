/*
 * Shows stored messages in a list, opens a tapped message's link and returns to the home screen
 * from the toolbar's back button. Each message list emitted by the view model's Flow replaces the
 * whole adapter. Before display, the entry typed "ELM_REQUEST" is dropped. Tapped invoice links go
 * to WebUrlHelper. Other links navigate to the web view screen through MessagesFragmentDirections.
 */
package me.com.mitario.ui.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentMessagesBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.adapter.MessageAdapter
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.WebUrlHelper

@AndroidEntryPoint
class MessagesFragment : HiltMessagesFragment<FragmentMessagesBinding>(R.layout.fragment_messages),
    MessageAdapter.OnMessageClickListener,
    ToolBarView.OnToolBarViewClickListener {

    /**
     * Assigned on each emission. Reading it before the first emission throws.
     */
    private lateinit var messagesList: MutableList<MessagesEntity>
    private val vm by viewModels<MessageViewModel>()
    @Inject
    lateinit var translationManager: TranslationHelper

    /**
     * Pops back to homeFragment and keeps it on the stack, because inclusive is false.
     */
    override fun onBackClicked() {
        findNavController()
            .popBackStack(
                R.id.homeFragment,
                false
            )
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessagesBinding {
        return FragmentMessagesBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
         binding?.toolBar?.setOnToolBarViewClickListener(this@MessagesFragment)
    }

    override fun observeViewModel() {
        // Observing the view model here only means starting message collection.
        loadMessages()
    }

    private fun loadMessages() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED. It is cancelled on stop and
            // started again from a fresh getMessages() call on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                vm.getMessages().collect {

                   messagesList= it as MutableList<MessagesEntity>

                    // The ELM request entry is not shown in the list
                    val messageEntity=messagesList.find { it.type == "ELM_REQUEST" }
                    // find returns the first match, so only one "ELM_REQUEST" entry is removed per
                    // emission.
                    if (messageEntity!=null) {
                        messagesList.remove(messageEntity)
                    }

                    // A new adapter is built for every emission, an empty one for an empty list,
                    // and titleText is shown only on an empty list.
                    binding?.messageList?.adapter = MessageAdapter(
                        requireContext() ,
                        messagesList,
                        this@MessagesFragment
                    )
                    binding?.titleText?.visibility =
                        if (messagesList.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun initViews() {
        // Both events are sent every time initViews runs. They are skipped if getInstance()
        // returns null.
        AnalyticsTracker.getInstance()?.cleverTapAction262()
        AnalyticsTracker.getInstance()?.cleverTapAction274()


        // A vertical linear layout is set once here, while each emission only swaps the adapter.
        binding?.messageList?.layoutManager= LinearLayoutManager(requireContext())
        binding?.toolBar?.initToolbar()

    }

    override fun onMessageClick(entity: MessagesEntity?) {
        entity?.url?.let {
            // Invoice links are handled by WebUrlHelper instead of the web view screen
            if (it.contains("driverInvoice=true")){
                    // For example, a url containing "driverInvoice=true" is opened here with the
                    // translation helper.
                    WebUrlHelper.openUrl(
                        it,
                        requireContext(),
                        translationManager
                    )
                // Returns from onMessageClick, not just the let block, so no navigation follows.
                return
            }
        }

        // Nothing is opened when the entity or its url is null.
        if (entity?.url == null) return
        // Only non-invoice urls reach here, sent with an empty header text.
        findNavController()
            .navigate(
                MessagesFragmentDirections.create(
                    weburl = entity?.url.toString(),
                    txtHeader = ""
                )
            )
    }
}
