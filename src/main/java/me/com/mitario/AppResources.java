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

        private ViewIds() {
        }
    }
}
