/*
 * Holds the per-area settings that Gson fills from one entry of the session response's area list.
 * The settings cover currency, country, payment, wallet, surge, tiers, issue reports and links.
 * Each field maps to the JSON key in its annotation, so a key renamed on the wire is changed in
 * the annotation, not in the field name.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.domain.model.dataclass.ETARanges;

public class AreaData {
	@SerializedName("code")
	public String code;

	@SerializedName("country")
	public CountryData country;

	@SerializedName("cnumber")
	public String cnumber;

	@SerializedName("ccode")
	public String currencyCode;

	@SerializedName("csymbol")
	public String csymbol;

	@SerializedName("is_tariff")
	public boolean tariff;

	@SerializedName("is_ride_queue_on")
	public boolean rideQueueOn;

	@SerializedName("extra")
	public ExtraData extra;

	@SerializedName("driver_credit_card_can_be_requested")
	public boolean creditCardRequestEnabled;

	@SerializedName("driver_credit_card_request_url")
	public String creditCardRequestUrl;

	@SerializedName("driver_heatmap_enabled")
	public boolean driverHeatmapEnabled;

	/**
	 * List fields start as empty lists, so a response without the key leaves an empty list rather
	 * than null, because Gson builds the object through the implicit no-argument constructor. An
	 * explicit JSON null still overwrites the list with null.
	 */
	@SerializedName("job_history_labels")
	public List<JobHistoryLabelData> jobHistoryLabels = new ArrayList<>();

	@SerializedName("payment_methods")
	public PaymentMethodsData paymentMethods;

	@SerializedName("payment_rules")
	public PaymentRulesData paymentRules;

	@SerializedName("ewallet_config")
	public EWalletConfig eWalletConfig;

	@SerializedName("driver_surge_pricing_url")
	public String surgePricingUrl;

	@SerializedName("driver_offer_tiers")
	public List<OfferTier> driverOfferTiers = new ArrayList<>();

	@SerializedName("additional_charges_enabled")
	public boolean additionalChargesEnabled;

	@SerializedName("enable_communication")
	public boolean driverPromotionsEnabled;

	@SerializedName("enable_driver_tiers")
	public boolean driverTierEnabled;

	@SerializedName("conditions_url")
	public String termsUrl;

	/**
	 * Keeps 0 when the key is absent, just as the primitive flags keep false.
	 */
	@SerializedName("surge_refresh_time")
	public int surge_refresh_time = 0;

	@SerializedName("eta_ranges")
	public List<ETARanges> eta_ranges = new ArrayList<>();

	@SerializedName("time_stamp")
	public long timeStamp;

	@SerializedName("report_issue_enabled")
	public boolean reportIssueEnabled;

	@SerializedName("report_issue_types")
	public List<ReportIssueType> reportIssueTypes = new ArrayList<>();

	@SerializedName("re_offer_enabled")
	public boolean reOfferEnabled;

	@SerializedName("credits_wallet_enabled")
	public boolean rideWalletEnabled;

	@SerializedName("credits_wallet_transfer_enabled")
	public boolean rideWalletTransferEnabled;

	@SerializedName("privacy_policy_url")
	public String privacyUrl;

	/**
	 * The key gives this interval in seconds, and as a double it also takes fractions such as 2.5.
	 */
	@SerializedName("path_update_interval_sec")
	public double mapPathUpdateInterval;

	@SerializedName("kpi_settings")
	public KpiSettings kpiSettings;

	@SerializedName("is_support_chat_enabled")
	public boolean supportChatEnabled;

	@SerializedName("enable_stc_pay")
	public boolean enableStc;
}
