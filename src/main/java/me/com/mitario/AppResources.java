package me.com.mitario;

/**
 * Readable names for the views that screens share a layout through.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class ViewIds {
        /** The result list and the search box of activity_search_data. */
        public static final int searchResultsList = R.id.list_content;
        public static final int searchInput = R.id.search_field;
        /** activity_transfer_money_step2: the four code boxes, resend, confirm and the toolbar. */
        public static final int otpEdit1 = R.id.activityTransferMoneyStep2_otpEdt1;
        public static final int otpEdit2 = R.id.activityTransferMoneyStep2_otpEdt2;
        public static final int otpEdit3 = R.id.activityTransferMoneyStep2_otpEdt3;
        public static final int otpEdit4 = R.id.activityTransferMoneyStep2_otpEdt4;
        public static final int resendCode = R.id.resendCode;
        public static final int confirmButton = R.id.confirmButton;
        public static final int toolbarTitle = R.id.toolbarTitle;
        public static final int backButton = R.id.backButton;
        /** activity_e_wallet_info and its wallet-type sheet (layout_wallet_types_bottom_sheet). */
        public static final int imgBack = R.id.imgBack;
        public static final int txtTitle = R.id.txtTitle;
        public static final int txtWalletType = R.id.txtWalletType;
        public static final int txtWalletNumber = R.id.txtWalletNumber;
        public static final int btnSave = R.id.btnSave;
        public static final int rvWalletTypes = R.id.rvWalletTypes;
        public static final int imgCloseBottomSheet = R.id.imgCloseBottomSheet;
        /** activity_create_account_step_1: the first sign-up step's form. */
        public static final int countryLabel = R.id.countryLabel;
        public static final int countrySpinner = R.id.countrySpinner;
        public static final int countryErrorText = R.id.countryErrorText;
        public static final int spinnerProgressBar = R.id.spinnerProgressBar;
        public static final int cityLabel = R.id.cityLabel;
        public static final int cityText = R.id.cityText;
        public static final int fullNameLabel = R.id.fullNameLabel;
        public static final int fullNameInput = R.id.fullNameInput;
        public static final int phoneLabel = R.id.phoneLabel;
        public static final int countryDdiText = R.id.countryDdiText;
        public static final int phoneInput = R.id.phoneInput;
        public static final int emailLabel = R.id.emailLabel;
        public static final int emailInput = R.id.emailInput;
        public static final int passwordLabel = R.id.passwordLabel;
        public static final int passwordInputLayout = R.id.passwordInputLayout;
        public static final int passwordInput = R.id.passwordInput;
        public static final int nextButton = R.id.nextButton;
        public static final int progressBar = R.id.progressBar;
        public static final int formScrollView = R.id.formScrollView;
        /** activity_create_account_step_2: the second sign-up step's form. */
        public static final int scrollView = R.id.scrollView;
        public static final int versionText = R.id.versionText;
        public static final int nationalIdTitle = R.id.nationalIdTitle;
        public static final int nationalIdInput = R.id.nationalIdInput;
        public static final int plateNumberTitle = R.id.plateNumberTitle;
        public static final int plateNumberInput = R.id.plateNumberInput;
        public static final int languageTitle = R.id.languageTitle;
        public static final int languageSpinner = R.id.languageSpinner;
        public static final int languageError = R.id.languageError;
        public static final int nationalityTitle = R.id.nationalityTitle;
        public static final int nationalityInput = R.id.nationalityInput;
        public static final int imeiTitle = R.id.imeiTitle;
        public static final int imeiInput = R.id.imeiInput;
        public static final int serviceTypeTitle = R.id.serviceTypeTitle;
        public static final int serviceTypeSpinner = R.id.serviceTypeSpinner;
        public static final int serviceTypeError = R.id.serviceTypeError;
        public static final int nameProgressBar = R.id.nameProgressBar;
        public static final int phoneProgressBar = R.id.phoneProgressBar;
        public static final int continueButton = R.id.continueButton;

        private ViewIds() {
        }
    }
}
