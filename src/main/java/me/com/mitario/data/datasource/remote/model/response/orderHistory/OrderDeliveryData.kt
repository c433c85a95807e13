package me.com.mitario.data.datasource.remote.model.response.orderHistory

import com.google.gson.annotations.SerializedName
import me.com.mitario.delivery.endpoint.data.OrderBidData
import me.com.mitario.delivery.endpoint.data.OrderCustomerData
import me.com.mitario.domain.model.orderHistory.PurchaseRange

/**
 * One delivery order of the driver's order history.
 */
data class OrderDeliveryData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("order_no") val orderNo: String? = null,
    @SerializedName("parent_order_no") val parentOrderNo: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("wallet_payment") val walletPayment: Boolean = false,
    @SerializedName("global_wallet_enabled") val globalWalletEnabled: Boolean = false,
    @SerializedName("amount_to_collect") val amountToCollect: String? = null,
    @SerializedName("delivery_fee") val deliveryFee: Double = 0.0,
    @SerializedName("customer_delivery_fee") val customerDeliveryFee: Double = 0.0,
    @SerializedName("discount") val discount: Double = 0.0,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("customer_order_price") val customerOrderPrice: Double = 0.0,
    @SerializedName("return_price") val returnPrice: Double = 0.0,
    @SerializedName("purchase_limit") val purchaseLimit: Double = 0.0,
    @SerializedName("customer_name") val customerName: String? = null,
    @SerializedName("customer_phone_number") val customerPhoneNumber: String? = null,
    @SerializedName("origin_latitude") val originLatitude: Double = 0.0,
    @SerializedName("origin_longitude") val originLongitude: Double = 0.0,
    @SerializedName("origin_address") val originAddress: String? = null,
    @SerializedName("destination_latitude") val destinationLatitude: Double = 0.0,
    @SerializedName("destination_longitude") val destinationLongitude: Double = 0.0,
    @SerializedName("destination_address") val destinationAddress: String? = null,
    @SerializedName("destination_apartment") val destinationApartment: String? = null,
    @SerializedName("start_time_window") val startTimeWindow: Long = 0L,
    @SerializedName("end_time_window") val endTimeWindow: Long = 0L,
    @SerializedName("estimated_delivery_time") val estimatedDeliveryTime: Long = 0L,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("package_value") val packageValue: Double = 0.0,
    @SerializedName("package_weight") val packageWeight: Double = 0.0,
    @SerializedName("package_volume") val packageVolume: Double = 0.0,
    @SerializedName("is_delayed") val isDelayed: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("planned_service_time") val plannedServiceTime: Long = 0L,
    @SerializedName("order_sequence") val orderSequence: Int = 0,
    @SerializedName("shipment_crate_mappings") val shipmentCrateMappings: List<ShipmentCrateMappingData>? = null,
    @SerializedName("area_code") val areaCode: String? = null,
    @SerializedName("customer") val customer: OrderCustomerData? = null,
    @SerializedName("driver") val driver: OrderDriverData? = null,
    @SerializedName("promo_code") val promoCode: String? = null,
    @SerializedName("delivery_time") val deliveryTime: String? = null,
    @SerializedName("minimum_fare") val minimumFare: Double = 0.0,
    @SerializedName("maximum_fare") val maximumFare: Double = 0.0,
    @SerializedName("order_event_history") val orderEventHistory: List<OrderEventHistoryData>? = null,
    @SerializedName("bids") val bids: List<OrderBidData>? = null,
    @SerializedName("payment") val payment: OrderPaymentData? = null,
    @SerializedName("driver_biddable") val driverBiddable: Boolean = false,
    @SerializedName("purchase_range") val purchaseRange: PurchaseRange? = null,
)
