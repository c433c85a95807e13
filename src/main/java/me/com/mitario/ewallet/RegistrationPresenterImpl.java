package me.com.mitario.ewallet;

import me.com.mitario.models.Driver;

/**
 * The e-wallet info screen, as its presenter drives it: the driver's wallet, progress, and the
 * outcome of saving.
 */
public interface RegistrationPresenterImpl {
    void showWalletInfo(Driver driver);

    void showProgress();

    void hideProgress();

    void showServerError();

    void showUpdateFailed();

    void showWalletUpdated();

    void closeScreen();
}
