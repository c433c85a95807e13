package me.com.mitario.profile;

import me.com.mitario.utils.EmailValidator;

/**
 * Enables sending only for a valid address; sends it through the model and closes the screen
 * when the server took it, or shows the connection error.
 */
public class EditEmailPresenter implements EditEmailContract.Presenter {

    private final EditEmailContract.View view;
    private final EmailModel model;
    private final EmailValidator validator;

    public EditEmailPresenter(EditEmailContract.View view, EmailModel model, EmailValidator validator) {
        this.view = view;
        this.model = model;
        this.validator = validator;
    }

    @Override
    public void onEmailChanged(String email) {
        view.setSendEnabled(validator.isValid(email));
    }

    @Override
    public void sendEmail(String email) {
        view.showLoading();
        model.sendEmail(email.trim(), result -> {
            view.hideLoading();
            if (result.isSuccess()) {
                view.closeScreen();
            } else {
                view.showConnectionError();
            }
        });
    }
}
