/*
 * Runs the chat screen for one ride, whose id comes from the navigation arguments. Setting up the
 * views starts the PubNub service for that ride, builds the horizontal quick-reply list and the
 * vertical message list, and takes the passenger from the session's current ride when its id
 * matches, otherwise from the pending ride. The message list is redrawn from the DataStore message
 * cache, filtered to this ride by the view model, while chats arriving from PubNub are handed to
 * the message manager. Typed text and tapped suggestions both end in sendChat, which publishes,
 * shows and stores the message.
 */
package me.com.mitario.ui.chat

import app.analytics.AnalyticsTracker
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.WindowCompat
import app.databinding.FragmentChatBinding
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.adapter.ChatAdapter
import me.com.mitario.core.adapter.SuggestionAdapter
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.ride.PassengerEntity
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat
import me.com.mitario.data.datasource.remote.model.response.pubnub.MessageInfo
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.pubnub.PubNubService
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.view.setOnTextChanged

class ChatFragment : ChatFragmentHiltBase<FragmentChatBinding>(R.layout.fragment_chat), SuggestionAdapter.OnSuggestionClickListener {

    companion object {
        const val RIDE_ID = "rideId"
        const val CREATE_CHANNEL = "create_channel"
    }

    private val chatViewModel: ChatViewModel by viewModels()
    /**
     * Must be assigned before the passenger-chat and suggestion collectors start and before any
     * message is sent, or reading it throws.
     */
    lateinit var messageManager: MessageManager
    /**
     * Must be assigned before the history and suggestion caches are collected, or reading it
     * throws.
     */
    lateinit var dataStoreManager: DataStoreManager

    private val navArgs: ChatFragmentArgs by navArgs()

    /**
     * Kept alongside the adapter's copy so that a tapped position indexes the same list the
     * adapter shows.
     */
    private var suggestionMessages: List<MessageInfo>? = null
    private var suggestionAdapter: SuggestionAdapter? = null
    private var chatAdapter: ChatAdapter? = null

    /**
     * Assigned in initViews from the navigation arguments; the collectors read it on each
     * emission, so it has to be set before they receive data.
     */
    lateinit var rideID: String
    /**
     * Stays null when neither the current nor the pending ride carries a passenger; tapping call
     * then only records analytics.
     */
    private var passenger: PassengerEntity? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChatBinding {
        return FragmentChatBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Let the layout handle the keyboard insets itself
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        } else {
            // Below Android R the window is resized for the keyboard instead of drawing behind it.
            requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        rideID = navArgs.rideId
        // Needs rideID, so it follows the assignment above; it starts the service, creates both
        // adapters and starts the suggestion collector.
        setupPubNub()

        // A null current ride compares unequal, so the pending ride is used; if that is null too,
        // the name is cleared and no number can be dialed.
        if (DriverSessionState.currentRide?.rideId == rideID) {
            bindPassenger(DriverSessionState.currentRide?.passenger)
        } else {
            bindPassenger(DriverSessionState.pendingRide?.passenger)
        }
    }

    override fun setupListeners() {
        binding?.attachButton?.setOnClickListener { callPassenger(it) }
        binding?.loadingContainer?.setOnClickListener { onSendClick(it) }
        binding?.messageInput?.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding?.emojiButton?.setOnClickListener { onBackClick(it) }

        // Send starts disabled and dimmed to 0.42 alpha when the input is empty; the listener
        // below toggles it on every text change.
        if (binding?.messageInput?.text.isNullOrEmpty()) {
            binding?.loadingContainer?.setAlpha(0.42f)
            binding?.loadingContainer?.isClickable = false
        }
        binding?.messageInput?.setOnTextChanged { s ->
            if (s.isEmpty()) {
                binding?.loadingContainer?.setAlpha(0.42f)
                binding?.loadingContainer?.isClickable = false
            } else {
                binding?.loadingContainer?.isClickable = true
                binding?.loadingContainer?.setAlpha(1.0f)
            }
        }
    }

    override fun observeViewModel() {
        observeChatHistory()
        observePassengerChats()
    }

    private fun callPassenger(view: View) {
        AnalyticsTracker.getInstance()?.trackCallPassenger()
        passenger?.let {
            PhoneDialer.dialNumber(requireActivity(), it.phone)
        }
    }

    private fun onSendClick(view: View?) {
        sendMessage()
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage()
            return true
        }
        return false
    }

    private fun observeChatHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            // At CREATED the collector stays alive for the whole view lifetime, even while
            // stopped, and is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every emission re-parses the full cache for this ride and replaces the shown
                // list instead of appending to it.
                dataStoreManager.getMessagesCache().collect { chatHistory ->
                    updateChatList(chatViewModel.parseChatHistory(rideID, chatHistory))
                }
            }
        }
    }

    /** A passenger's chat that arrives while the chat is open is stored as the ride screens store it; the history shows it. */
    private fun observePassengerChats() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only chat events are forwarded; other event types are dropped here.
                PubNubService.messageEvents().collect { event ->
                    if (event is MessageManager.PubnubEvent.PubnubChatEvent) messageManager.sendChat(event.chat, rideID)
                }
            }
        }
    }

    private fun observeSuggestionMessages() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The emitted value is ignored; each emission only triggers a fresh read of the
                // suggestions from the message manager.
                dataStoreManager.getSuggestionsCache().collect {
                    updateSuggestions(messageManager.suggestions())
                }
            }
        }
    }

    private fun setupRecyclerViews() {
        suggestionAdapter = SuggestionAdapter(this)

        chatAdapter = ChatAdapter(requireContext(), ArrayList())

        val suggestionLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.quickReplyList?.layoutManager = suggestionLayoutManager
        val chatLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Anchors items to the bottom, so a short conversation sits just above the input.
        chatLayoutManager.stackFromEnd = true

        binding?.messageList?.layoutManager = chatLayoutManager
        binding?.messageList?.adapter = chatAdapter
        binding?.quickReplyList?.adapter = suggestionAdapter
    }

    private fun bindPassenger(passenger: PassengerEntity?) {
        this.passenger = passenger
        binding?.passengerName?.text = passenger?.passengerName
    }

    private fun updateChatList(chatList: ArrayList<Chat>?) {
        chatList?.let { list ->
            if (Build.VERSION.SDK_INT > 23) {
                list.removeIf(::isNullChat)
            }
            chatAdapter?.setMessages(list)
        }
        // Runs even for a null list, scrolling to whatever the adapter already holds.
        scrollToBottom(animated = false)
    }

    private fun updateSuggestions(suggestions: ArrayList<MessageInfo>?) {
        // Giving the field and the adapter the same list keeps positions aligned for
        // onSuggestionClick; null leaves the field null but gives the adapter an empty list.
        suggestionMessages = suggestions
        suggestionAdapter?.setSuggestions(suggestions.orEmpty())
    }

    private fun setupPubNub() {
        PubNubService.start(requireContext(), true, rideID)
        setupRecyclerViews()
        observeSuggestionMessages()
    }

    private fun appendChat(chat: Chat?) {
        chat?.let { chatAdapter?.addMessage(it) }
        // Scrolls even when the chat was null and nothing was added.
        scrollToBottom(animated = true)
    }

    private fun scrollToBottom(animated: Boolean) {
        // Last index, e.g. 5 messages give 4; with no adapter the position is 0.
        val bottomPosition = if (chatAdapter != null) chatAdapter!!.itemCount - 1 else 0
        // Positions 0 and -1 skip scrolling, so a list holding one message or none does not move.
        if (bottomPosition > 0) {
            if (animated) {
                binding?.messageList?.smoothScrollToPosition(bottomPosition)
            } else {
                binding?.messageList?.scrollToPosition(bottomPosition)
            }
        }
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun sendMessage() {
        val text = binding?.messageInput?.text?.toString()
        if (!text.isNullOrEmpty()) {
            AnalyticsTracker.getInstance()?.trackMessageSent()
            sendText(text)
        }
        // Cleared whether or not anything was sent.
        binding?.messageInput?.setText(null)
    }

    private fun sendText(text: String) {
        // Typed messages carry an empty chatId and no idMessage; suggestions additionally set
        // idMessage.
        val message = Chat().apply {
            this.chatId = ""
            this.text = text
        }
        sendChat(message)
    }

    /**
     * Status is set before publishing and the message is shown locally at once, without waiting
     * for it to come back from the channel; it is stored in the ride's history, where a reopened
     * chat finds it.
     */
    private fun sendChat(message: Chat) {
        message.status = "PENDING"
        publishChat(message)
        appendChat(message)
        // Saving runs in the fragment's scope rather than the view's, so destroying only the view
        // does not cancel it; it starts after the message is already published and shown.
        lifecycleScope.launch { messageManager.saveChat(message, rideID) }
    }

    private fun publishChat(chat: Chat) {
        // Passes the chat together with the ride id through the same start call that setupPubNub
        // uses.
        PubNubService.start(requireContext(), rideId = rideID, chat = chat)
    }

    private fun sendSuggestion(message: MessageInfo) {
        val chat = Chat().apply {
            chatId = ""
            text = message.title
            // The suggestion's title becomes the text and its id becomes idMessage.
            idMessage = message.id
        }
        sendChat(chat)
    }

    override fun onSuggestionClick(position: Int) {
        if (!suggestionMessages.isNullOrEmpty()) {
            AnalyticsTracker.getInstance()?.trackSuggestionSent()
            // position must be a valid index; List.get throws for one outside the list, e.g. 3
            // when only three suggestions are stored.
            suggestionMessages?.get(position)?.also { message ->
                sendSuggestion(message)
            }
        }
    }
}

/**
 * Predicate passed by reference to removeIf in updateChatList.
 */
private fun isNullChat(chat: Chat?): Boolean {
    return chat == null
}
