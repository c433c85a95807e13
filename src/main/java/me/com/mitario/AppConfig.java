package me.com.mitario;

import android.content.Context;

import me.com.mitario.data.datasource.local.DriverSessionState;
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity;
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentRulesEntity;
import me.com.mitario.delivery.events.OrderDeliveryBidFailedEvent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.endpoints.session.data.EWalletConfig;
import me.com.mitario.models.Area;
import me.com.mitario.remoteconfig.RemoteConfigProvider;
import me.com.mitario.utils.AppConstants;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideOffer;
import me.com.mitario.models.RideStatus;
import me.com.mitario.delivery.models.OrderDeliveryStatus;
import me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity;
import me.com.mitario.endpoints.session.data.KpiSettings;
import me.com.mitario.ui.activities.ridewallet.CreditCardTopUpConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The state that the older screens and services share: the driver's area, ride and delivery.
 * getInstance(), ServiceLocator() and getServiceLocator() all return the one instance.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private Ride currentRide;
    private OrderDelivery currentDelivery;
    private OrderDeliveryBidFailedEvent bidFailedEvent;
    private RideOffer activeOffer;
    private List<OrderDelivery> deliveries = new ArrayList<>();
    private int deliveryOfferState;
    private CreditCardTopUpConfig creditCardTopUpConfig;
    private me.com.mitario.models.FareCalculator fareCalculator;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /** The fare calculator of the current ride's passengers, one for the app. */
    public me.com.mitario.models.FareCalculator getFareCalculator() {
        if (fareCalculator == null) {
            fareCalculator = new me.com.mitario.models.FareCalculator();
        }
        return fareCalculator;
    }

    public static AppConfig ServiceLocator() {
        return instance;
    }

    public static AppConfig getServiceLocator() {
        return instance;
    }

    /** The holder of the current ride. */
    public static AppConfig getRideManager() {
        return instance;
    }

    /** The area's settings (refresh times and the like), or null before a session. */
    public Area getConfig() {
        return getCurrentArea();
    }

    public Area getSubscriberConfig() {
        return getCurrentArea();
    }

    public Area getDriverData() {
        return getCurrentArea();
    }

    public String getDriverId() {
        return DriverSessionState.INSTANCE.getDriverSessionResponse() != null
                ? DriverSessionState.INSTANCE.getDriverSessionResponse().getDriverId() : null;
    }

    /** Seconds between route refreshes, 0 when the area sets none. */
    public double getLocationUpdateInterval() {
        Area area = getCurrentArea();
        return area != null ? area.mapPathUpdateInterval : 0;
    }

    public KpiSettings getKpiSettings() {
        AreaEntity session = DriverSessionState.INSTANCE.getArea();
        DriverKPIsSettingsEntity kpis = session != null ? session.getDriverKPIsSettings() : null;
        if (kpis == null) {
            return null;
        }
        return new KpiSettings(kpis.getShowAcceptanceRate(), kpis.getShowCompletedRides(), kpis.getShowEarnings(),
                kpis.getShowLoyalty(), kpis.getShowMyDashboard(), kpis.getShowOnlineHours(), kpis.getShowPartner(),
                kpis.getShowPerformance(), kpis.getShowPromotions(), kpis.getShowRating(), kpis.getPromotionLimit());
    }

    public Ride getActiveRide() {
        return currentRide;
    }

    public RideStatus getRideStatus() {
        return currentRide != null ? currentRide.status : null;
    }

    public RideOffer getActiveOffer() {
        return activeOffer;
    }

    /** The ride offer open on the driver's screen, or null. */
    public void setActiveOffer(RideOffer offer) {
        activeOffer = offer;
    }

    public int getOfferCount() {
        return activeOffer != null ? 1 : 0;
    }

    public int getActiveOrderCount() {
        return deliveries.size();
    }

    /** The driver's orders; the first becomes the current one when the current one is not among them. */
    public void setDeliveries(List<OrderDelivery> deliveries) {
        this.deliveries = deliveries != null ? deliveries : new ArrayList<>();
        if (!this.deliveries.isEmpty() && !this.deliveries.contains(currentDelivery)) {
            currentDelivery = this.deliveries.get(0);
        }
    }

    public void setDeliveryOfferState(int state) {
        deliveryOfferState = state;
    }

    public void setDeliveryStatus(OrderDeliveryStatus status) {
        if (currentDelivery != null) {
            currentDelivery.status = status;
        }
    }

    public CreditCardTopUpConfig getCreditCardTopUpConfig() {
        return creditCardTopUpConfig;
    }

    public void setCreditCardTopUpConfig(CreditCardTopUpConfig config) {
        creditCardTopUpConfig = config;
    }

    public void setTopUpConfig(CreditCardTopUpConfig config) {
        setCreditCardTopUpConfig(config);
    }

    /** The area of the driver's session, as the session stored it; null before sign-in. */
    public Area getCurrentArea() {
        AreaEntity session = DriverSessionState.INSTANCE.getArea();
        if (session == null) {
            return null;
        }
        Area area = new Area();
        area.areaCode = session.getCode();
        area.country = session.getCountry() != null ? session.getCountry().getAcronym() : null;
        area.currencyCode = session.getCurrencyCode();
        area.currencySymbol = session.getCsymbol();
        area.centralNumber = session.getCnumber();
        area.termsUrl = session.getTermsUrl();
        area.privacyUrl = session.getPrivacyUrl();
        area.surgePricingUrl = session.getSurgePricingUrl();
        area.mapPathUpdateInterval = session.getMapPathUpdateInterval();
        area.reOfferEnabled = session.getReOfferEnabled();
        area.additionalChargesEnabled = session.getAdditionalChargesEnabled();
        area.supportChatEnabled = session.getSupportChatEnabled();
        area.creditCardRequestEnabled = session.getCreditCardRequestEnabled();
        area.driverPromotionsEnabled = session.getDriverPromotionsEnabled();
        // Reporting a ride's issue opens the help center, so the newer ride details gate it on the area's help center
        area.reportIssueEnabled = Boolean.TRUE.equals(session.getHelpCenterEnabled());
        area.reportIssueTypes = DriverSessionState.INSTANCE.getReportIssueTypes();
        area.rideWallet.enabled = session.getRideWalletEnabled();
        area.rideWallet.transferEnabled = session.getRideWalletTransferEnabled();
        area.eWalletConfig = new EWalletConfig();
        area.eWalletConfig.setDriverEWalletEnabled(session.getEWalletConfigEnable());
        area.eWalletConfig.setWalletTypesList(DriverSessionState.INSTANCE.getWalletTypes());
        // STC Pay cash-out, as the newer wallet decides it: the remote flag, the area's e-wallet, Saudi Arabia
        area.stcEnabled = RemoteConfigProvider.INSTANCE.getBoolean(AppConstants.STC_PAY_ENABLED_KEY)
                && session.getEWalletConfigEnable() && "SA".equalsIgnoreCase(area.country);
        PaymentRulesEntity rules = session.getPaymentRules();
        if (rules != null) {
            area.isDecimal = rules.getDecimal();
            area.isFinalValueDecimal = rules.getFinalValueDecimal();
            area.roundingMode = rules.getRoundingMode();
            area.paymentConfiguration.decimalSeparator = rules.getDecimalSeparator();
            area.paymentConfiguration.thousandSeparator = rules.getThousandSeparator();
            area.paymentConfiguration.rideChangeLimit = rules.getRideChangeLimit() != null ? rules.getRideChangeLimit() : 0;
        } else {
            area.isDecimal = true;
            area.isFinalValueDecimal = true;
        }
        return area;
    }

    /** The session's area: the country and settings the driver works under. */
    public Area getCurrentSession() {
        return getCurrentArea();
    }

    /** The application context, for the rules that format text outside a screen. */
    public Context getContext() {
        return EasyApp.getInstance();
    }

    /** What the driver's session works under: the area's country and payment methods. */
    public Area getDriverInfo() {
        return getCurrentArea();
    }

    public Area getArea() {
        return getCurrentArea();
    }

    public Area getSelectedArea() {
        return getCurrentArea();
    }

    /** The code of the session's area, e.g. "riyadh"; null before sign-in. */
    public String getAreaCode() {
        AreaEntity session = DriverSessionState.INSTANCE.getArea();
        return session != null ? session.getCode() : null;
    }

    public Ride getCurrentRide() {
        return currentRide;
    }

    public void setCurrentRide(Ride ride) {
        currentRide = ride;
    }

    public OrderDelivery getCurrentDelivery() {
        return currentDelivery;
    }

    public Ride getRide() {
        return currentRide;
    }

    public void saveRide(Ride ride) {
        currentRide = ride;
    }

    public void clearRide() {
        currentRide = null;
    }

    public OrderDelivery getDelivery() {
        return currentDelivery;
    }

    public void setDelivery(OrderDelivery delivery) {
        currentDelivery = delivery;
    }

    public void clearDelivery() {
        currentDelivery = null;
    }

    /** The area's code, which the wallet top-up and other legacy calls take as its id. */
    public String getAreaId() {
        return getAreaCode();
    }

    /** The last failed delivery bid, kept until the main screen has shown it. */
    public OrderDeliveryBidFailedEvent getBidFailedEvent() {
        return bidFailedEvent;
    }

    public void setBidFailedEvent(OrderDeliveryBidFailedEvent event) {
        bidFailedEvent = event;
    }

    public void notifyEvent(OrderDeliveryBidFailedEvent event) {
        setBidFailedEvent(event);
    }

    /** Forgets the delivery order's pending state: a failed bid not shown yet. */
    public void clearOrderState() {
        bidFailedEvent = null;
    }

    public void clearDeliveryState() {
        clearOrderState();
    }
}
