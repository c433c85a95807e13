/*
 * Connects a delivery chat screen to its data source, turning user actions into outgoing chat
 * messages and interactor callbacks into view updates. Text, canned messages and text retries go
 * through sendChat, while new and retried images go through uploadImage. Both paths redraw the
 * chat row before sending and again from the send callback, setting showRetry so the view can
 * offer another attempt on failure. The customer is read once at construction and its photo goes
 * with every message redraw.
 */
package me.com.mitario.delivery.presenters;

import java.util.List;
import java.util.Random;

import me.com.mitario.delivery.interfaces.MessageOrderDeliveryContract;
import me.com.mitario.delivery.models.DeliveryMessage;
import me.com.mitario.delivery.models.OrderChat;
import me.com.mitario.delivery.models.OrderCustomer;
import me.com.mitario.utils.string.StringUtils;

public class MessageOrderDeliveryPresenter implements MessageOrderDeliveryContract.Presenter, MessageOrderDeliveryContract.MessageInteractor.MessagesCallback, MessageOrderDeliveryContract.MessageInteractor.ConversationsCallback {

    private MessageOrderDeliveryContract.MessageInteractor mInteractor;
    private MessageOrderDeliveryContract.MessageView mView;
    /**
     * Set once from the interactor in the constructor, so the interactor must already hold the
     * customer when the presenter is created.
     */
    private OrderCustomer mCustomer;

    public MessageOrderDeliveryPresenter(MessageOrderDeliveryContract.MessageView view, MessageOrderDeliveryContract.MessageInteractor interactor) {
        mInteractor = interactor;
        mView = view;
        mCustomer = mInteractor.getCustomer();
    }

    @Override
    public void onMessages(List<OrderChat> chats) {
        // The loading indicator is shown before the chats are handed over, in the same call.
        mView.showLoading();

        mView.showMessages(chats, mCustomer.photo);
    }

    @Override
    public void onConversations(List<DeliveryMessage> conversations) {
        mView.showConversations(conversations);
    }

    @Override
    public void sendText(String text) {
        // Empty text is rejected with an error and nothing is built or sent.
        if (StringUtils.isEmpty(text)) {
            mView.showError();
        } else {
            updateMessage("text", null, text);
        }
    }

    /**
     * Builds a chat from a canned message, linking it through idMessage; unlike updateMessage, it
     * sets no idChat or chatType.
     */
    @Override
    public void attach(DeliveryMessage item) {
        OrderChat chat = new OrderChat();
        chat.orderNo = mInteractor.getDelivery().orderNo;
        chat.orderStatus = mInteractor.getDelivery().status.name();
        chat.text = item.text;
        chat.idMessage = item.id;

        sendChat(chat);
    }

    @Override
    public void retry(OrderChat chat) {
        // A chat without an image URL (a text or an attached canned message) is resent as text.
        if (StringUtils.isEmpty(chat.imageUrl)) {
            // Cleared before sendChat redraws the row, so the retry control disappears while the
            // resend is in flight.
            chat.showRetry = false;
            sendChat(chat);
        } else {
            updateMessage(chat.chatType, chat, chat.imageUrl);
        }
    }

    /**
     * Resends an existing chat when one is given, otherwise builds a new one whose type picks
     * between the text path and the image path.
     */
    @Override
    public void updateMessage(String type, OrderChat chat, String value) {
        if (chat != null) {
            chat.showRetry = false;
            // For an existing chat, type and value are not used; the chat keeps its stored
            // imageUrl and is sent with the retry flag.
            uploadImage(chat, true);

        } else {
            chat = new OrderChat();
            chat.orderNo = mInteractor.getDelivery().orderNo;
            chat.orderStatus = mInteractor.getDelivery().status.name();
            // A local id with a "D_" prefix, made before the chat is sent.
            chat.idChat = "D_" + new Random().nextInt() * 10000;
            chat.chatType = type;

            // Any type other than "text" is treated as an image, with value taken as its URL.
            if ("text".equals(type)) {
                chat.text = value;
                sendChat(chat);

            } else {
                chat.imageUrl = value;
                uploadImage(chat, false);
            }
        }
    }

    @Override
    public void deleteMessage(OrderChat chat) {
        // Passes the chat back to the view for a redraw; the interactor is not called here.
        mView.showMessageUpdated(chat, mCustomer.photo);
    }

    /* Helper methods */

    private void uploadImage(OrderChat chat, boolean isRetry) {
        // A chat with no image URL is neither redrawn nor sent.
        if (StringUtils.isNotEmpty(chat.imageUrl)) {

            mView.showMessageUpdated(chat, mCustomer.photo);

            mInteractor.sendMessage(chat, isRetry, new MessageOrderDeliveryContract.MessageInteractor.SendCallback() {
                @Override
                public void onSuccess(OrderChat chat) {
                    // The callback's chat is the one the interactor reports; success marks it
                    // uploaded and hides retry before the redraw.
                    chat.isUploaded = true;
                    chat.showRetry = false;
                    mView.showMessageUpdated(chat, mCustomer.photo);
                }

                @Override
                public void onFailure(OrderChat chat) {
                    chat.showRetry = true;
                    chat.isUploaded = false;
                    mView.showMessageUpdated(chat, mCustomer.photo);
                }
            });
        }
    }

    private void sendChat(final OrderChat chat) {
        // Marked pending before the first redraw, so the row appears as pending while the send
        // runs.
        chat.status = "PENDING";

        // The chat is passed to markRead before it is drawn or sent.
        mInteractor.markRead(chat);

        mView.showMessageUpdated(chat, mCustomer.photo);

        // Always sent with isRetry false, including resends coming from retry().
        mInteractor.sendMessage(chat, false, new MessageOrderDeliveryContract.MessageInteractor.SendCallback() {
            @Override
            public void onSuccess(OrderChat chat) {
                chat.showRetry = false;
                mView.showMessageUpdated(chat, mCustomer.photo);
            }

            @Override
            public void onFailure(OrderChat chat) {
                chat.showRetry = true;
                mView.showMessageUpdated(chat, mCustomer.photo);
            }
        });
    }


}
