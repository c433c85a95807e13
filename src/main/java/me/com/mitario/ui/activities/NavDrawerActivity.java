/*
 * Abstract base activity that builds and runs the side navigation drawer for the driver screens.
 * onCreate loads the label and icon arrays and registers on EventBus. initDrawer binds the header
 * views, shows the driver photo and tier, wires the menu tap target and the drawer toggle, then
 * builds the rows. Rows come from filtering menuOrder through area, KPI and driver settings. A
 * tapped row is dispatched by its id, either straight to a screen or through a sync screen whose
 * OK result onActivityResult handles. EventBus events later refresh the balance, the driver header
 * and the unread counters.
 */
package me.com.mitario.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.Locale;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.MapInWebActivity;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.activities.OrderHistoryActivity;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.endpoint.ApiClient;
import me.com.mitario.endpoints.session.data.KpiSettings;
import me.com.mitario.endpoints.stcPay.StcPaymentStatus;
import me.com.mitario.endpoints.stcPay.otp.OTPVerificationResponse;
import me.com.mitario.enums.TierTypeEnums;
import me.com.mitario.events.driver.DriverUpdateEvent;
import me.com.mitario.events.account.WalletRefreshEvent;
import me.com.mitario.events.push.PushHistoryClosedEvent;
import me.com.mitario.events.service.ServiceStoppedEvent;
import me.com.mitario.events.wallet.BalanceUpdatedEvent;
import me.com.mitario.ewallet.EWalletInfoActivity;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Area;
import me.com.mitario.models.Driver;
import me.com.mitario.models.PromotionsByPeriod;
import me.com.mitario.models.Promotion;
import me.com.mitario.models.RideWallet;
import me.com.mitario.profile.ProfileHubActivity;
import me.com.mitario.promotions.PromotionsActivity;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.RideOfferService;
import me.com.mitario.tracking.EventTracker;
import me.com.mitario.ui.activities.dashboard.DashboardActivity;
import me.com.mitario.ui.activities.ridewallet.RideWalletAddCreditsActivity;
import me.com.mitario.ui.activities.ridewallet.RideWalletEarningsActivity;
import me.com.mitario.ui.activities.ridewallet.walletv2.WalletActivityV2;
import me.com.mitario.ui.activities.stcPay.transferMoneyStep1.TransferMoneyStep1Activity;
import me.com.mitario.ui.activities.stcPay.transferMoneyStep3.TransferMoneyStep3Activity;
import me.com.mitario.ui.models.DriverViewModel;
import me.com.mitario.utils.ContactCallHelper;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DimensionUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;
import me.com.mitario.utils.SuccessDialogHelper;
import me.com.mitario.utils.UrlConfig;

/**
 * Base class for all activities using the navigation drawer.
 */
public abstract class NavDrawerActivity extends BaseActivity implements SuccessDialogHelper.SuccessListener {

    /**
     * Request code for the earnings screen started by startBalanceActivity; its result carries a
     * balance extra that onActivityResult shows on the earnings row.
     */
    private static final int REQUEST_BALANCE = 103;

    /**
     * Menu item ids; they index R.array.menu_labels and R.array.menu_icons.
     */
    private static final int MENU_PROFILE = 0;
    private static final int MENU_DASHBOARD = 1;
    private static final int MENU_PUSH_HISTORY = 2;
    private static final int MENU_EARNINGS = 3;
    private static final int MENU_JOB_HISTORY = 4;
    private static final int MENU_ORDER_HISTORY = 5;
    private static final int MENU_WALLET = 6;
    private static final int MENU_ADD_CREDITS = 7;
    private static final int MENU_CREDIT_CARD = 8;
    private static final int MENU_BULLETIN = 9;
    private static final int MENU_COUNTRY = 10;
    private static final int MENU_HELP = 11;
    /**
     * No id 12 is defined, but labels and icons are looked up by id, so both arrays still need an
     * entry at index 12 for ids 13 and up to line up.
     */
    private static final int MENU_EWALLET = 13;
    private static final int MENU_SETTINGS = 14;
    private static final int MENU_DEBUG = 15;
    private static final int MENU_WAITING_RIDE = 16;
    private static final int MENU_MAP = 17;
    private static final int MENU_PROMOTIONS = 18;

    /**
     * Its request code is the literal 1000, used both in startTransferMoney and in
     * onActivityResult.
     */
    private static final int MENU_STC_TRANSFER = 19;
    /**
     * A value of -1 represents a separator.
     */
    private static final int SEPARATOR_ID = -1;

    /**
     * Request codes 100 to 103 must stay distinct from each other and from 1000, because
     * onActivityResult picks its branch by code alone.
     */
    private static final int REQUEST_WAITING_RIDE = 100;
    private static final int REQUEST_JOB_HISTORY = 101;
    private static final int REQUEST_ORDER_HISTORY = 102;

    /**
     * Stays null until initDrawer finds R.id.drawer_layout; isDrawerOpen, closeDrawer and
     * setDrawerLocked check for that, but setDrawerEnabled uses it directly, so call
     * setDrawerEnabled only after the drawer was set up.
     */
    public DrawerLayout drawerLayout;
    /**
     * Filled by ButterKnife.bind in initDrawer through NavDrawerActivity_ViewBinding;
     * refreshDriverInfo loads the photo into it.
     */
    @BindView(R.id.driver_picture)
    ImageView mDriverPhoto;
    private ActionBarDrawerToggle drawerToggle;
    private String[] menuLabels;
    /**
     * Obtained in onCreate and recycled and nulled in onDestroy; createMenuItemView checks it for
     * null before reading icons.
     */
    private TypedArray menuIcons;
    /**
     * Runs once after the drawer has fully closed, then is cleared.
     */
    private Runnable pendingAction;
    protected Fragment currentFragment;
    /**
     * Row view of the earnings entry, captured by populateMenuItems; updateWalletBalance writes
     * the balance into its right_value text, and nothing is written while it is null.
     */
    private View walletRow;
    public ConstraintLayout driverTierLayout;
    private TextView driverTierText;
    private TierTypeEnums driverTier;
    /**
     * Not assigned in this class; it must be set before the rows are built, because
     * createMenuItemView reads unread counts from it for every non-separator row.
     */
    DeviceIdProvider counterStore;
    protected DriverViewModel driverViewModel = new DriverViewModel();
    /**
     * Raised by one for each unread daily, weekly and monthly promotion while the promotions row
     * is built.
     */
    int unreadMessageCount = 0;
    /**
     * Overwritten with the stored promotion count each time a row is built.
     */
    int unreadPromoCount = 0;
    private DriverManager sessionManager = DriverManager.getInstance();
    /**
     * Result of the last money transfer, stored by onActivityResult under request 1000 and passed
     * on by openTransferStep3; null until a transfer returns.
     */
    private OTPVerificationResponse otpResponse;

    /**
     * Contains all menu items ID's in the order they should be shown.
     * Some of the items may be hidden depending on app configuration.
     */
    private int[] menuOrder = {
            MENU_PROFILE,
            MENU_DASHBOARD,
            MENU_PUSH_HISTORY,
            MENU_JOB_HISTORY,
            MENU_ORDER_HISTORY,
            MENU_STC_TRANSFER,
            MENU_PROMOTIONS,
            MENU_WALLET,
            MENU_EWALLET,
            MENU_BULLETIN,
            MENU_ADD_CREDITS,
            MENU_MAP,
            MENU_HELP,
            MENU_SETTINGS,
            MENU_EARNINGS,
            MENU_CREDIT_CARD,
            MENU_COUNTRY,
            MENU_DEBUG,
            MENU_WAITING_RIDE};

    /**
     * Contains the menu items that will be shown (and in which order they will be shown).
     */
    private LinkedList<Integer> menuItems = new LinkedList<>();

    /**
     * Ids that match no case, including the separator id -1, do nothing. Most cases log an
     * analytics event before leaving the screen.
     */
    private void navigateToMenuItem(int menuItem) {
        switch (menuItem) {
            case MENU_PROFILE:
                navigateTo(new Intent(this, ProfileHubActivity.class));
                break;

            case MENU_DASHBOARD:
                AnalyticsTracker.getInstance().trackDashboard();
                DashboardActivity.start(this);
                break;

            case MENU_PUSH_HISTORY:
                AnalyticsTracker.getInstance().trackPushHistory();
                navigateTo(new Intent(this, PushHistoryActivity.class));
                break;

            case MENU_EARNINGS:
                // Goes through startBalanceActivity so the balance returned by the earnings screen
                // can be shown on the earnings row.
                startBalanceActivity(new Intent(this, RideWalletEarningsActivity.class));
                break;

            case MENU_JOB_HISTORY:
                AnalyticsTracker.getInstance().trackJobHistory();
                // Job history is not opened here: a payment sync screen runs first, and
                // JobHistoryActivity opens only when that returns RESULT_OK.
                startPaymentsSyncForJobHistory();

                break;

            case MENU_ORDER_HISTORY:
                AnalyticsTracker.getInstance().trackOrderHistory();
                startPaymentsSyncForOrderHistory();
                break;

            case MENU_WALLET:
                AnalyticsTracker.getInstance().trackWallet();
                navigateTo(new Intent(this, WalletActivityV2.class));
                break;

            case MENU_ADD_CREDITS:
                AnalyticsTracker.getInstance().trackAddCredits();
                navigateTo(new Intent(this, RideWalletAddCreditsActivity.class));
                break;

            case MENU_CREDIT_CARD:
                openCreditCardRequest();
                break;

            case MENU_COUNTRY:
                // isMenuItemVisible hides this entry; if it is reached, it only stops the driver
                // service.
                stopDriverServiceAndCheckCountry();
                break;

            case MENU_HELP:
                AnalyticsTracker.getInstance().trackCallSupport();
                ContactCallHelper.Dialer.dial(this);
                break;

            case MENU_BULLETIN:
                navigateTo(new Intent(this, BulletinBoardActivity.class));
                break;

            case MENU_EWALLET:
                AnalyticsTracker.getInstance().trackEWallet();
                // Stops the driver service and posts ServiceStoppedEvent before the eWallet screen
                // starts.
                stopDriverService();
                EWalletInfoActivity.start(this);
                break;

            case MENU_SETTINGS:
                AnalyticsTracker.getInstance().trackSettings();
                navigateTo(new Intent(this, SettingsActivity.class));
                break;

            case MENU_DEBUG:
                openDebugSettings();
                break;

            case MENU_WAITING_RIDE:
                AnalyticsTracker.getInstance().trackWaitingRide();
                // Shuts down the offer services; an OK result from the waiting screen then logs
                // the driver out.
                openWaitingRide();
                break;
            case MENU_MAP:
                AnalyticsTracker.getInstance().trackMap();
                MapInWebActivity.start(this);
                break;

            case MENU_PROMOTIONS:
                AnalyticsTracker.getInstance().trackPromotions();
                navigateTo(new Intent(this, PromotionsActivity.class));
                break;
            case MENU_STC_TRANSFER:
                AnalyticsTracker.getInstance().trackStcTransfer();
                startTransferMoney();
                break;
        }
    }

    /**
     * With a known last location, a base "B" with longitude 46.7 and latitude 24.7 becomes
     * "B?lng=46.7&lat=24.7&appVersion=…". The query starts with "?", so baseUrl must carry no
     * query of its own. With no location the bare base is used. An empty or null base shows a
     * generic error toast and opens nothing.
     */
    private void startWebViewWithLocation(Intent intent, String baseUrl) {
        if (StringUtils.isNotEmpty(baseUrl)) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl);

            // appending location
            Location lastLocation = LocationTrackingService.getLastLocation();
            if (lastLocation != null) {
                double lng = lastLocation.getLongitude();
                double lat = lastLocation.getLatitude();

                urlBuilder.append("?lng=").append(lng);
                urlBuilder.append("&lat=").append(lat);

                // also appending app version
                urlBuilder.append("&appVersion=").append("20.0.6");
            }
            intent.putExtra("me.com.mitario.extra.WEBVIEW_TITLE", getString(R.string.menu_dynamic_pricing));
            intent.putExtra("me.com.mitario.extra.WEBVIEW_URL", urlBuilder.toString());
            // The web screen gets the current access token as an extra, together with the title
            // and URL.
            intent.putExtra("me.com.mitario.extra.WEBVIEW_SESSION_TOKEN", DriverManager.getInstance().getAccessToken());
            navigateTo(intent);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.generic_server_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An empty or null URL shows the placeholder and skips the network load. Otherwise the photo
     * is resized to a 72dp square, centre-cropped and rounded, and the placeholder is shown while
     * it loads and on error.
     */
    private void loadDriverPhoto(ImageView driverPhoto, String photoUrl) {
        if (StringUtils.isEmpty(photoUrl)) {
            driverPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user_placeholder));
            return;
        }

        Transformation circleTransformation = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .cornerRadiusDp(100f)
                .oval(false)
                .build();

        driverPhoto.invalidate();

        //to avoid caching, add unique parameter in the url to fool picasso
        String targetUrl = photoUrl + "?fetch_updated_photo=" + System.currentTimeMillis();

        RequestCreator requestCreator = Picasso.get()
                .load(targetUrl)
                .resize(DimensionUtils.dpToPx(this, 72), DimensionUtils.dpToPx(this, 72))
                .centerCrop()
                .placeholder(R.drawable.ic_user_placeholder)
                .error(R.drawable.ic_user_placeholder)
                .transform(circleTransformation);
        requestCreator.into(driverPhoto);
    }

    /**
     * Clears the API session first, then opens the login screen with manual login forced.
     * CLEAR_TOP with NEW_TASK removes any activities above an existing login screen, and finish
     * closes this one.
     */
    private void logout() {
        ApiClient.getInstance().clearSession();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    /**
     * Separators get the separator layout, are hidden from accessibility and get no click
     * listener. Other ids take their label and icon by indexing the resource arrays. Ids outside
     * the label array get an empty label and no icon.
     */
    private View createMenuItemView(final int menuItem, ViewGroup parent) {
        int layoutId = isSeparatorItem(menuItem) ? R.layout.nav_drawer_separator : R.layout.nav_drawer_item;
        View menuItemView = getLayoutInflater().inflate(layoutId, parent, false);
        if (isSeparatorItem(menuItem)) {
            setAccessibilityIgnore(menuItemView);
            return menuItemView;
        } else {
            ImageView iconView = (ImageView) menuItemView.findViewById(R.id.icon);
            TextView labelView = (TextView) menuItemView.findViewById(R.id.search_name);
            TextView txtCounter = (TextView) menuItemView.findViewById(R.id.txt_counter);
            // The counter set here for promotions is not final: the stored counts checked further
            // down decide its last text and visibility.
            if (isPromotionsItem(menuItem)) {
                txtCounter.setVisibility(View.VISIBLE);
                PromotionsByPeriod promotionsByPeriod = new DeviceIdProvider(this).getPromotionsByPeriod();
                if (promotionsByPeriod != null) {
                    for (Promotion promotion : promotionsByPeriod.getDaily()) {
                        if (!promotion.isRead()) {
                            unreadMessageCount++;
                        }
                    }
                    for (Promotion promotion : promotionsByPeriod.getWeekly()) {
                        if (!promotion.isRead()) {
                            unreadMessageCount++;
                        }
                    }
                    for (Promotion promotion : promotionsByPeriod.getMonthly()) {
                        if (!promotion.isRead()) {
                            unreadMessageCount++;
                        }
                    }
                    txtCounter.setText(String.format(Locale.getDefault(), "%d", unreadMessageCount));
                }
            } else {
                txtCounter.setVisibility(View.GONE);
            }

            final String label;
            Drawable icon = null;
            // The bounds check guards against an id larger than the label array, which would
            // otherwise throw.
            if (menuItem >= 0 && menuItem < menuLabels.length) {
                label = menuLabels[menuItem];
                icon = menuIcons != null ? menuIcons.getDrawable(menuItem) : null;
            } else {
                label = "";
            }

            if (icon != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(icon);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Counts are read from counterStore for each row. With 3 unread messages, the push
            // history row shows ic_msgs_unread and "(3)". The promotions row shows "(n)" only when
            // its stored count is non-zero, and every other case hides the counter.
            int messageUnreadCount = counterStore.getUnreadMessageCount();
            int promoUnreadCount = unreadPromoCount = counterStore.getUnreadPromoCount(0);
            if (MENU_PUSH_HISTORY == menuItem && messageUnreadCount != 0) {
                iconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_msgs_unread));
                txtCounter.setVisibility(View.VISIBLE);
                txtCounter.setText(String.format(Locale.getDefault(), "(%d)", messageUnreadCount));
            } else if (MENU_PROMOTIONS == menuItem && promoUnreadCount != 0) {
                iconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_promo_unread));
                txtCounter.setVisibility(View.VISIBLE);
                txtCounter.setText(String.format(Locale.getDefault(), "(%d)", unreadPromoCount));
            } else {
                txtCounter.setVisibility(View.GONE);
            }

            labelView.setText(label);

            // A click first navigates and then closes the drawer, through onMenuItemSelected.
            menuItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuItemSelected(menuItem);
                }
            });
        }
        return menuItemView;
    }

    /**
     * The running flag is cleared before the stop. This path also asks RideOfferService and
     * OrderDeliveryOfferService to shut down, which navigateTo does not, and it posts no
     * ServiceStoppedEvent.
     */
    private void openWaitingRide() {
        DriverService.isRunning = false;
        EventTracker.getInstance().track("waiting-ride");
        stopService(new Intent(this, DriverService.class));
        RideOfferService.requestShutdown(this);
        OrderDeliveryOfferService.sendShutdown(this);

        Intent intent = new Intent(this, WaitPaymentsSyncActivity.class);
        startActivityForResult(intent, REQUEST_WAITING_RIDE);
    }

    private void onMenuItemSelected(int menuItem) {
        navigateToMenuItem(menuItem);
        drawerLayout.closeDrawers();
    }

    /**
     * Uses the same sync screen as job history; the distinct request code tells onActivityResult
     * which history to open.
     */
    private void startPaymentsSyncForOrderHistory() {
        Intent intent = new Intent(this, WaitPaymentsSyncActivity.class);
        startActivityForResult(intent, REQUEST_ORDER_HISTORY);
    }

    private void startPaymentsSyncForJobHistory() {
        Intent intent = new Intent(this, WaitPaymentsSyncActivity.class);
        startActivityForResult(intent, REQUEST_JOB_HISTORY);
    }

    /**
     * Stops the driver service without posting ServiceStoppedEvent, and waits for a result instead
     * of just starting the screen.
     */
    private void startBalanceActivity(Intent intent) {
        DriverService.isRunning = false;
        stopService(new Intent(this, DriverService.class));
        startActivityForResult(intent, REQUEST_BALANCE);
    }

    private void startTransferMoney() {
        Intent intent = new Intent(this, TransferMoneyStep1Activity.class);
        // Tells the transfer flow it was started from the menu and not from the wallet; the result
        // comes back under request code 1000.
        intent.putExtra("IS_WALLET_FLOW", false);
        startActivityForResult(intent, 1000);
    }

    /**
     * Order follows menuOrder, not id order. If only profile and settings are visible, menuItems
     * becomes [0, -1, 14, -1], so a separator follows every row, including the last one.
     */
    private void rebuildMenuItems() {
        menuItems.clear();
        for (int menuItem : menuOrder) {
            if (isMenuItemVisible(menuItem)) {
                menuItems.add(menuItem);
                // Every item is followed by a separator.
                menuItems.add(SEPARATOR_ID);
            }
        }
        populateMenuItems();
    }

    /**
     * The tier badge changes only when driver.tier, lower-cased, is gold, silver or bronze;
     * otherwise it stays as it was, hidden by initDrawer. A null driver is reported and leaves
     * every view untouched.
     */
    private void refreshDriverInfo() {
        Driver driver = sessionManager.getDriver();
        if (driver != null) {
            loadDriverPhoto(mDriverPhoto, driver.photo);
            driverViewModel.setDriver(driver);
            if (driver.tier != null && (driver.tier.toLowerCase().equals(TierTypeEnums.gold.name())
                    || driver.tier.toLowerCase().equals(TierTypeEnums.silver.name())
                    || driver.tier.toLowerCase().equals(TierTypeEnums.bronze.name()))) {
                // The tier handed on comes from driverViewModel after setDriver, lower-cased to
                // match the enum constant names.
                applyDriverTier(driverViewModel.getDriverTier().toLowerCase());
            }
        } else {
            ErrorReporter.report("Driver null while preparing navigation drawer").send();
        }
    }

    /**
     * A zero or negative balance is ignored. Text is written only when the area has ride wallet
     * transfer enabled, which is also the rule that shows the earnings row, and only once
     * walletRow exists.
     */
    private void updateWalletBalance(double balance) {
        if (balance > 0) {
            Area area = AppConfig.getInstance().getArea();

            if (area.rideWallet.transferEnabled && walletRow != null) {
                TextView balanceView = (TextView) walletRow.findViewById(R.id.right_value);
                String formattedBalance = ServiceLocator.getInstance().getCurrencyHelper().formatCurrency(balance, true);
                balanceView.setText(formattedBalance);
                balanceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * TierTypeEnums.valueOf throws for any name that does not match a constant exactly;
     * refreshDriverInfo calls this only after driver.tier matched one of the three names.
     */
    private void applyDriverTier(String driverTier) {
        if (driverTier != null) {
            this.driverTier = TierTypeEnums.valueOf(driverTier);
            switch (this.driverTier) {
                case gold:
                    driverTierLayout.setVisibility(View.VISIBLE);
                    driverTierLayout.setBackgroundResource(R.drawable.rounded_driver_tier_background_gold);
                    driverTierText.setText(R.string.driver_tier_gold);
                    break;
                case silver:
                    driverTierLayout.setVisibility(View.VISIBLE);
                    driverTierLayout.setBackgroundResource(R.drawable.rounded_driver_tier_background_silver);
                    driverTierText.setText(R.string.driver_tier_silver);
                    break;
                case bronze:
                    driverTierLayout.setVisibility(View.VISIBLE);
                    driverTierLayout.setBackgroundResource(R.drawable.rounded_driver_tier_background_bronze);
                    driverTierText.setText(R.string.driver_tier_bronze);
                    break;
            }
        }
    }

    /**
     * setImportantForAccessibility needs API 16, so the only caller checks the SDK level first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setNotImportantForAccessibility(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Every destination started through here first stops the driver service and posts
     * ServiceStoppedEvent.
     */
    private void navigateTo(Intent intent) {
        stopDriverService();

        startActivity(intent);
    }

    private void openDebugSettings() {
        PackageManager pm = getPackageManager();
        // The screen is named by a string, so a build may not contain it; when resolveActivity
        // finds nothing, the tap does nothing.
        Intent intent = new Intent().setClassName(this, "me.com.mitario.ui.DebugSettingsActivity");
        if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            navigateTo(intent);
        }
    }

    /**
     * The URL comes straight from the area config, with none of the emptiness check done in
     * startWebViewWithLocation.
     */
    private void openCreditCardRequest() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Area area = AppConfig.getInstance().getArea();
        String creditCardRequestUrl = area.creditCardRequestUrl;
        intent.putExtra("me.com.mitario.extra.WEBVIEW_TITLE", getString(R.string.menu_wallet_credit_card_request));
        intent.putExtra("me.com.mitario.extra.WEBVIEW_URL", creditCardRequestUrl);
        intent.putExtra("me.com.mitario.extra.WEBVIEW_SESSION_TOKEN", DriverManager.getInstance().getAccessToken());
        navigateTo(intent);
    }

    private void openSurgeMap() {
        final Intent intent = new Intent(this, WebViewActivity.class);
        // The URL is resolved asynchronously; the web screen opens only when the listener receives
        // it, adding the location query as above.
        UrlConfig.resolveUrl(1, "/surge-map", new UrlConfig.UrlConfigListener() {
            @Override
            public void onUrlUpdated(String url) {
                startWebViewWithLocation(intent, url);
            }
        });
    }

    /**
     * Clears the running flag and stops the driver service, without posting ServiceStoppedEvent;
     * the country is only read.
     */
    private void stopDriverServiceAndCheckCountry() {
        DriverService.isRunning = false;
        stopService(new Intent(this, DriverService.class));

        AppConfig appConfig = AppConfig.getInstance();
        String country = appConfig.getArea().country;
    }

    private void stopDriverService() {
        // The static flag is cleared before stopService, so the flag already reads false when
        // stopping begins.
        DriverService.isRunning = false;
        stopService(new Intent(NavDrawerActivity.this, DriverService.class));
        // ServiceStoppedEvent is posted on EventBus after the service has been stopped and its
        // running flag cleared.
        EventBus.getDefault().post(new ServiceStoppedEvent());
    }

    /**
     * Makes a view element hidden for accessibility services.
     */
    public static void setAccessibilityIgnore(View view) {
        // A separator therefore takes no clicks or focus and has nothing to announce.
        view.setClickable(false);
        view.setFocusable(false);
        view.setContentDescription("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            setNotImportantForAccessibility(view);
    }

    /**
     * Ids not listed here, such as push history, job and order history, bulletin, map, help,
     * settings and waiting ride, are always shown. A null area hides every entry that depends on
     * it. A null driver is reported and hides the profile entry.
     */
    private boolean isMenuItemVisible(int menuItem) {
        AppConfig appConfig = AppConfig.getInstance();
        Area area = appConfig.getArea();
        Driver driver = sessionManager.getDriver();
        KpiSettings kpiSettings = appConfig.getKpiSettings();

        switch (menuItem) {
            case NavDrawerActivity.MENU_PROFILE:
                if (driver == null) {
                    ErrorReporter.report("Driver is null").send();
                }
                return driver != null && driver.isProfileEnabled;
            case NavDrawerActivity.MENU_DASHBOARD:
                return kpiSettings != null && kpiSettings.getShow_my_dashboard();
            case NavDrawerActivity.MENU_EARNINGS:
                return area != null && area.rideWallet.transferEnabled;
            case NavDrawerActivity.MENU_COUNTRY:
            case NavDrawerActivity.MENU_DEBUG:
                return false;
            case NavDrawerActivity.MENU_EWALLET:
                return area != null && area.eWalletConfig.getDriverEWalletEnabled();
            case NavDrawerActivity.MENU_WALLET:
                // The wallet needs a ride wallet that is both enabled and of the CREDIT type; add
                // credits needs only the enabled flag.
                return area != null && area.rideWallet.enabled && (area.rideWallet.type == RideWallet.RideWalletType.CREDIT);
            case NavDrawerActivity.MENU_ADD_CREDITS:
                return area != null && area.rideWallet.enabled;
            case NavDrawerActivity.MENU_CREDIT_CARD:
                return area != null && area.creditCardRequestEnabled;
            case NavDrawerActivity.MENU_PROMOTIONS:
                return area != null && area.driverPromotionsEnabled;
            case NavDrawerActivity.MENU_STC_TRANSFER:
                return area != null && area.stcEnabled;
            default:
                return true;
        }
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }
    /**
     * Throws away and re-inflates every row from the current menuItems without filtering
     * visibility again, so counters and icons refresh. Nothing happens if the layout has no item
     * list.
     */
    private void populateMenuItems() {
        ViewGroup menuList = (ViewGroup) findViewById(R.id.nav_drawer_items_list);
        if (menuList == null) return;

        menuList.removeAllViews();

        for (int menuItem : menuItems) {
            View menuItemView = createMenuItemView(menuItem, menuList);
            if (menuItem == MENU_EARNINGS) {
                //keep the menu item to which the available amount is going to be displayed
                walletRow = menuItemView;
            }
            menuList.addView(menuItemView);
        }
    }

    /**
     * Don't show the activity title in the action bar.
     */
    public void hideActionBarTitle() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Returns false before initDrawer has found the drawer.
     */
    protected boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /** A locked drawer stays closed and cannot be swiped open; the toolbar is left as it is. */
    public void setDrawerLocked(boolean locked) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Unlike setDrawerLocked, this also shows or hides the toolbar together with the lock.
     */
    public void setDrawerEnabled(boolean enabled) {
        if (enabled) {
            setToolbarVisibility(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            setToolbarVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Returns early when the layout has no drawer_layout, leaving the drawer fields null. Binding
     * must come before refreshDriverInfo, which loads into mDriverPhoto. The tier badge is hidden
     * before that refresh, so only a recognised tier shows. The rows are built last.
     */
    protected void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout == null) return;

        ButterKnife.bind(this);
        driverTierLayout = findViewById(R.id.driver_tier);
        driverTierText = findViewById(R.id.driver_tier_text);
        driverTierLayout.setVisibility(View.GONE);

        refreshDriverInfo();

        findViewById(R.id.touch_area_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackMenuTap();
                if (!isDrawerOpen()) {
                    AnalyticsTracker.getInstance().trackMenuOpened();
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });

        // setup the drawer view
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.dark_yellow));

        // No toolbar is passed, and the same accessibility string serves for both open and close.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                drawerLayout,          /* DrawerLayout object */
                null,
                R.string.abc_action_menu_overflow_description,  /* 'open drawer' description for accessibility */
                R.string.abc_action_menu_overflow_description  /* 'close drawer' description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Clearing after running makes each queued action run exactly once.
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Bringing the drawer to the front and re-laying out on every slide step keeps it
                // drawn above the content while it moves.
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };

        // The toggle is kept in drawerToggle so that onPostCreate can sync its state.
        drawerLayout.setDrawerListener(toggle);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.LEFT);
        drawerToggle = toggle;

        rebuildMenuItems();
    }

    /**
     * SuccessListener callback; it passes the otpResponse stored from the transfer result to the
     * step 3 screen.
     */
    @Override
    public void openTransferStep3() {
        Intent intent = new Intent(NavDrawerActivity.this, TransferMoneyStep3Activity.class);
        intent.putExtra("OTP_RESPONSE_KEY", otpResponse);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_WAITING_RIDE) {
                logout();
            } else if (requestCode == REQUEST_JOB_HISTORY) {
                navigateTo(new Intent(this, JobHistoryActivity.class));
            } else if (requestCode == REQUEST_ORDER_HISTORY) {
                navigateTo(new Intent(this, OrderHistoryActivity.class));
            } else if (requestCode == REQUEST_BALANCE) {
                // -1 is the default when the extra is missing, so a missing value falls under the
                // balance > 0 check and is ignored.
                double balance = data.getDoubleExtra("me.com.mitario.extra.BALANCE_VALUE", -1d);

                if (balance > 0) {
                    updateWalletBalance(balance);
                    EventBus.getDefault().post(new WalletRefreshEvent());
                }
            } else if (requestCode == 1000) {
                if (data.getParcelableExtra("OTP_RESPONSE_KEY") != null) {
                    otpResponse = data.getParcelableExtra("OTP_RESPONSE_KEY");
                    // The status is compared to the PAID constant name without regard to case. The
                    // dialog needs a non-null amount, and its text is the amount's toString
                    // followed by " SR".
                    if (otpResponse.getStatus().equalsIgnoreCase(StcPaymentStatus.PAID.name())) {
                        AnalyticsTracker.getInstance().trackTransferSuccess();
                        if (otpResponse.getAmount() != null) {
                            // This activity is passed as the SuccessListener, whose
                            // openTransferStep3 opens the last transfer step with the stored
                            // response.
                            SuccessDialogHelper.instance.show(
                                    this,
                                    this,
                                    this.getString(R.string.transaction_success_message),
                                    StringUtils.INSTANCE.toSpannedHtml(
                                            this.getString(R.string.stc_transaction_successful_message,
                                                    otpResponse.getAmount().toString().concat(" SR"))
                                    )
                            );
                        }
                    } else {
                        AnalyticsTracker.getInstance().trackTransferFailed();
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The arrays are loaded here, before initDrawer can build any row. The EventBus
        // registration here is paired with the unregister in onDestroy.
        super.onCreate(savedInstanceState);

        menuLabels = getResources().getStringArray(R.array.menu_labels);
        menuIcons = getResources().obtainTypedArray(R.array.menu_icons);

        EasyApp.getInstance().getAppComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first, so no event handler runs after the icon array is recycled.
        EventBus.getDefault().unregister(this);
        menuIcons.recycle();
        menuIcons = null;

        super.onDestroy();
    }

    /**
     * In this EventBus, onEvent runs on the posting thread, while onEventMainThread below always
     * runs on the main thread.
     */
    public void onEvent(BalanceUpdatedEvent event) {
        updateWalletBalance(event.data.balanceDriverWallet);
    }

    public void onEventMainThread(DriverUpdateEvent event) {
        refreshDriverInfo();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // syncState runs only if initDrawer already built the toggle.
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the photo and tier follow changes made on other
        // screens.
        super.onResume();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitle());
        }

        refreshDriverInfo();
    }

    public void onEvent(PushHistoryClosedEvent event) {
        final NavDrawerActivity activity = this;
        // After a 2000 ms delay on the main looper, the rows are rebuilt so that the unread
        // counters reflect the closed push history; which entries are visible is not rechecked.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.populateMenuItems();
            }
        }, 2000);
    }

    private boolean isSeparatorItem(int menuItem) {
        return menuItem == SEPARATOR_ID;
    }

    private boolean isPromotionsItem(int menuItem) {
        return menuItem == MENU_PROMOTIONS;
    }
}
