package me.com.mitario.ewallet;

/**
 * Loads the driver's e-wallet for the screen and saves the type and number the driver chose.
 */
public class RegistrationRepository {

    private final RegistrationPresenterImpl view;
    private final RegistrationDataSource dataSource;

    public RegistrationRepository(RegistrationPresenterImpl view, RegistrationDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    public void loadDriverInfo() {
        view.showProgress();
        dataSource.fetchDriver(result -> {
            view.hideProgress();
            if (result.isSuccess() && result.driver != null) {
                view.showWalletInfo(result.driver);
            } else {
                view.showServerError();
            }
        });
    }

    public void updateWallet(String walletType, String walletNumber) {
        view.showProgress();
        dataSource.updateWallet(walletType, walletNumber, result -> {
            view.hideProgress();
            if (result.isSuccess()) {
                view.showWalletUpdated();
            } else {
                view.showUpdateFailed();
            }
        });
    }
}
