/*
 * Declares, as nested interfaces, the three roles used for exchanging chat messages about an
 * order: an interactor that loads and sends data, a view that renders it, and a presenter that
 * receives user actions. Interactor methods that fetch or send return nothing and report back
 * through the nested callback interfaces. getDelivery and getCustomer return their values
 * directly.
 */
package me.com.mitario.delivery.interfaces;

import java.io.Serializable;
import java.util.List;

import me.com.mitario.delivery.models.DeliveryMessage;
import me.com.mitario.delivery.models.OrderChat;
import me.com.mitario.delivery.models.OrderCustomer;
import me.com.mitario.delivery.models.OrderDelivery;

public interface MessageOrderDeliveryContract {

    interface MessageInteractor {

        OrderDelivery getDelivery();

        OrderCustomer getCustomer();

        void fetchConversations(ConversationsCallback callback);

        void markRead(OrderChat chat);

        void fetchMessages(String chatId, MessagesCallback callback);

        /**
         * The outcome is reported through SendCallback, which receives an OrderChat whether the
         * send succeeded or failed.
         */
        void sendMessage(OrderChat message, boolean isOther, SendCallback callback);

        interface ConversationsCallback {
            void onConversations(List<DeliveryMessage> deliveryMessagess);
        }

        interface MessagesCallback {
            void onMessages(List<OrderChat> messages);
        }

        interface SendCallback {
            void onSuccess(OrderChat orderChat);
            void onFailure(OrderChat orderChat);
        }
    }

    interface MessageView {
        void showLoading();

        void showError();

        void close();

        void showCustomer(OrderCustomer customer);

        void showConversations(List<DeliveryMessage> deliveryMessagess);

        void showMessages(List<OrderChat> messages, String driverName);

        void showMessageUpdated(OrderChat status, String errorMessage);
    }

    /**
     * Because Presenter extends Serializable, an implementing class and the fields it holds must
     * be serializable for it to survive Java serialization.
     */
    interface Presenter extends Serializable {

        void attach(DeliveryMessage deliveryMessages);

        void sendText(String text);

        void retry(OrderChat status);

        void updateMessage(String imagePath, OrderChat chatId, String text);

        void deleteMessage(OrderChat message);
    }
}
