package me.com.mitario.profile;

/**
 * The email editor: the screen shows what the presenter decides, the presenter hears the edits.
 */
public interface EditEmailContract {

    interface View {
        void closeScreen();

        void hideLoading();

        void showLoading();

        void setSendEnabled(boolean enabled);

        void showConnectionError();
    }

    interface Presenter {
        void onEmailChanged(String email);

        void sendEmail(String email);
    }
}
