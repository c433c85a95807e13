package me.com.mitario;

/**
 * Readable names for resources that the older views read.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final class Styleable {
        public static final int[] EasyTextInputLayout = R.styleable.EasyTextInputLayout;
        public static final int[] ScrimInsetsView = R.styleable.ScrimInsetsView;

        private Styleable() {
        }
    }

    // the older wallet and STC Pay transfer screens (activity_wallet_v2, activity_transfer_money)
    public static final int titleText = R.id.titleText;
    public static final int backButton = R.id.backButton;
    public static final int currentBalanceText = R.id.currentBalanceText;
    public static final int currencyText = R.id.currencyText;
    public static final int amountInput = R.id.amountInput;
    public static final int amountErrorText = R.id.amountErrorText;
    public static final int mobileNumberInput = R.id.mobileNumberInput;
    public static final int mobileErrorText = R.id.mobileErrorText;
    public static final int transferButton = R.id.transferButton;

    // the 3-D Secure handler (activity_handle_3dsecure)
    public static final int webView = R.id.webView;

    public static final class Id {
        public static final int rootLayout = R.id.rootLayout;
        public static final int toolbarTitle = R.id.toolbarTitle;
        public static final int backButton = R.id.backButton;
        public static final int balanceContainer = R.id.balanceContainer;
        public static final int walletInfoButton = R.id.walletInfoButton;
        public static final int walletCurrencyText = R.id.walletCurrencyText;
        public static final int walletBalanceText = R.id.walletBalanceText;
        public static final int walletDivider = R.id.walletDivider;
        public static final int cashWalletInfoButton = R.id.cashWalletInfoButton;
        public static final int cashCurrencyText = R.id.cashCurrencyText;
        public static final int cashBalanceText = R.id.cashBalanceText;
        public static final int iv_stcLogo = R.id.iv_stcLogo;
        public static final int cashOutButton = R.id.cashOutButton;
        public static final int durationSelector = R.id.durationSelector;
        public static final int previousMonthButton = R.id.previousMonthButton;
        public static final int selectedMonthText = R.id.selectedMonthText;
        public static final int nextMonthButton = R.id.nextMonthButton;
        public static final int transactionsList = R.id.transactionsList;
        public static final int emptyTransactionsText = R.id.emptyTransactionsText;
        /** bottom_sheet_duration_selection: the two periods and the close button. */
        public static final int allTimeOption = R.id.txtWeekly;
        public static final int monthlyOption = R.id.txtMonthly;
        public static final int closeSheetButton = R.id.btnClose;
        /** dialog_jeeny_wallet */
        public static final int dialogMessageText = R.id.txtBody;
        public static final int dialogOkButton = R.id.btnOk;

        private Id() {
        }
    }

    public static final class id {
        public static final int rootLayout = R.id.rootLayout;
        public static final int toolbarTitle = R.id.toolbarTitle;
        public static final int backButton = R.id.backButton;
        public static final int closeButton = R.id.closeButton;
        public static final int transferAmount = R.id.transferAmount;
        public static final int transferDate = R.id.transferDate;
        public static final int transferTime = R.id.transferTime;
        public static final int finishButton = R.id.finishButton;
        public static final int topUpAmountsList = R.id.topUpAmountsList;
        public static final int topUpAmountInput = R.id.topUpAmountInput;
        public static final int continueButton = R.id.continueButton;
        public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
        public static final int promotionTypeGroup = R.id.promotionTypeGroup;
        /** The radio buttons' ids, which the group's listener compares with. */
        public static final int dailyButton = R.id.btDaily;
        public static final int weeklyButton = R.id.btWeekly;
        public static final int monthlyButton = R.id.btMonthly;
        public static final int promotionsList = R.id.promotionsList;
        public static final int emptyText = R.id.emptyText;

        private id() {
        }
    }
}
