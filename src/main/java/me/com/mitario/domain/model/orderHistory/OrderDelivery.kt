/*
 * Holds one delivery order as a domain object, built either from the remote OrderDeliveryData
 * response or from a Parcel. The secondary constructor copies the scalar fields, maps the status
 * and payment codes to enums, and wraps customer, driver and payment. It then converts the nested
 * shipment crate mappings, event history and bids into their domain types. Derived getters choose
 * coordinates, customer contact and fee from the source field and the payment type. Equality and
 * hashing rest on orderNo alone, sorting rests on date, and writeToParcel and
 * CREATOR.createFromParcel must write and read fields in the same order.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import me.com.mitario.delivery.endpoint.data.OrderBidData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderDeliveryData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderEventHistoryData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.ShipmentCrateMappingData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.ShipmentLineItemData

/**
 * Every field is a mutable var with a default, so callers can build partial instances and change
 * them after creation. Numeric fields default to zero and references to null, and the coordinate
 * getters below treat an all-zero pair as missing.
 */
open class OrderDelivery(
    var id: String? = null,
    var orderNo: String? = null,
    var parentOrderNo: String? = null,
    var source: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var walletPayment: Boolean = false,
    var globalWalletEnabled: Boolean = false,
    var amountToCollect: String? = null,
    var deliveryFee: Double = 0.0,
    var customerDeliveryFee: Double = 0.0,
    var discount: Double = 0.0,
    var price: Double = 0.0,
    var customerOrderPrice: Double = 0.0,
    var returnPrice: Double = 0.0,
    var purchaseLimit: Double = 0.0,
    var customerName: String? = null,
    var customerPhoneNumber: String? = null,
    var originLatitude: Double = 0.0,
    var originLongitude: Double = 0.0,
    var originAddress: String? = null,
    var destinationLatitude: Double = 0.0,
    var destinationLongitude: Double = 0.0,
    var destinationAddress: String? = null,
    var destinationApartment: String? = null,
    var startTimeWindow: Long = 0L,
    var endTimeWindow: Long = 0L,
    var estimatedDeliveryTime: Long = 0L,
    var notes: String? = null,
    var packageValue: Double = 0.0,
    var packageWeight: Double = 0.0,
    var packageVolume: Double = 0.0,
    var isDelayed: Boolean = false,
    var status: OrderDeliveryStatus? = null,
    var paymentType: ExternalPaymentType? = null,
    var plannedServiceTime: Long = 0L,
    var orderSequence: Int = 0,
    var shipmentCrateMappings: List<ShipmentCrateMapping>? = null,
    var areaCode: String? = null,
    var customer: OrderCustomer? = null,
    var driver: OrderDriver? = null,
    var promoCode: String? = null,
    var deliveryTime: String? = null,
    var minimumFare: Double = 0.0,
    var maximumFare: Double = 0.0,
    var listOrderEventHistory: List<OrderEventHistory>? = null,
    var listOrderBid: List<OrderBid>? = null,
    var payment: OrderPayment? = null,
    var date: Date? = null,
    var driverBiddable: Boolean = false,
    var purchaseRange: PurchaseRange? = null
) : Parcelable, Comparable<OrderDelivery> {

    // Arguments follow the primary constructor's order by position, so adding or moving a field
    // there needs the same change here. shipmentCrateMappings, listOrderEventHistory and
    // listOrderBid are passed null and filled in by the body. customer, driver and payment are
    // always set to new objects built from the response's parts. date is set to the time of
    // construction, not to any response value.
    constructor(orderDeliveryData: OrderDeliveryData) : this(
        orderDeliveryData.id,
        orderDeliveryData.orderNo,
        orderDeliveryData.parentOrderNo,
        orderDeliveryData.source,
        orderDeliveryData.createdAt,
        orderDeliveryData.updatedAt,
        orderDeliveryData.walletPayment,
        orderDeliveryData.globalWalletEnabled,
        orderDeliveryData.amountToCollect,
        orderDeliveryData.deliveryFee,
        orderDeliveryData.customerDeliveryFee,
        orderDeliveryData.discount,
        orderDeliveryData.price,
        orderDeliveryData.customerOrderPrice,
        orderDeliveryData.returnPrice,
        orderDeliveryData.purchaseLimit,
        orderDeliveryData.customerName,
        orderDeliveryData.customerPhoneNumber,
        orderDeliveryData.originLatitude,
        orderDeliveryData.originLongitude,
        orderDeliveryData.originAddress,
        orderDeliveryData.destinationLatitude,
        orderDeliveryData.destinationLongitude,
        orderDeliveryData.destinationAddress,
        orderDeliveryData.destinationApartment,
        orderDeliveryData.startTimeWindow,
        orderDeliveryData.endTimeWindow,
        orderDeliveryData.estimatedDeliveryTime,
        orderDeliveryData.notes,
        orderDeliveryData.packageValue,
        orderDeliveryData.packageWeight,
        orderDeliveryData.packageVolume,
        orderDeliveryData.isDelayed,
        orderDeliveryData.status?.let { OrderDeliveryStatus.fromCode(code = it) },
        orderDeliveryData.paymentType?.let { ExternalPaymentType.fromCode(code = it) },
        orderDeliveryData.plannedServiceTime,
        orderDeliveryData.orderSequence,
        null,
        orderDeliveryData.areaCode,
        OrderCustomer(data = orderDeliveryData.customer),
        OrderDriver(data = orderDeliveryData.driver),
        orderDeliveryData.promoCode,
        orderDeliveryData.deliveryTime,
        orderDeliveryData.minimumFare,
        orderDeliveryData.maximumFare,
        null,
        null,
        OrderPayment(orderPaymentData = orderDeliveryData.payment),
        Date(),
        orderDeliveryData.driverBiddable,
        orderDeliveryData.purchaseRange
    ) {
        // When the response carries no crate mappings the field stays null, which writeToParcel
        // records as a 0 flag. An empty response list gives an empty, non-null list.
        orderDeliveryData.shipmentCrateMappings?.apply {
            shipmentCrateMappings = convertShipmentCrateMappingList(list = this)
        }

        // As with the crate mappings, a null event history in the response leaves
        // listOrderEventHistory null.
        orderDeliveryData.orderEventHistory?.apply {
            listOrderEventHistory = convertOrderEventHistoryList(list = this)
        }

        // Bids are converted without a null check because convertOrderBidList accepts null and
        // returns an empty list, so listOrderBid is never null after this constructor. For
        // example, bids = null gives an empty list, which is parcelled as flag 1 followed by size
        // 0.
        listOrderBid = convertOrderBidList(list = orderDeliveryData.bids)
    }

    // Builds a fresh mutable list with one OrderBid per input element, keeping the input order. A
    // null input skips the loop and yields an empty list.
    private fun convertOrderBidList(list: List<OrderBidData>?): List<OrderBid> {
        val responseList = mutableListOf<OrderBid>()

        list?.apply {
            for (orderBidData in this) {
                responseList.add(element = OrderBid(orderBidData = orderBidData))
            }
        }

        return responseList
    }

    // Maps each event history element to an OrderEventHistory in input order. The caller only
    // passes a non-null list.
    private fun convertOrderEventHistoryList(list: List<OrderEventHistoryData>): List<OrderEventHistory> {
        val responseList = mutableListOf<OrderEventHistory>()

        for (orderEventHistoryData in list) {
            responseList.add(element = OrderEventHistory(orderEventHistoryData = orderEventHistoryData))
        }

        return responseList
    }

    // Converts each crate mapping, then replaces its shipmentlineitems with domain line items. A
    // mapping whose data has no line items keeps whatever ShipmentCrateMapping's own constructor
    // set for that field.
    private fun convertShipmentCrateMappingList(list: List<ShipmentCrateMappingData>): List<ShipmentCrateMapping> {
        val responseList = mutableListOf<ShipmentCrateMapping>()

        for (shipmentCrateMappingData in list) {
            val shipmentCrateMapping = ShipmentCrateMapping(shipmentCrateMappingData = shipmentCrateMappingData)

            shipmentCrateMappingData.shipmentlineitems?.apply {
                shipmentCrateMapping.shipmentlineitems = convertShipmentLineItemList(list = this)
            }

            responseList.add(element = shipmentCrateMapping)
        }

        return responseList
    }

    // Produces one ShipmentLineItem per input element, in input order.
    private fun convertShipmentLineItemList(list: List<ShipmentLineItemData>): List<ShipmentLineItem> {
        val responseList = mutableListOf<ShipmentLineItem>()

        for (shipmentLineItemData in list) {
            responseList.add(element = ShipmentLineItem(shipmentLineItemData = shipmentLineItemData))
        }

        return responseList
    }

    // Returns null only when both origin coordinates are exactly 0.0, the default, so an unset
    // origin gives no map point. A single zero coordinate, such as (0.0, 31.2), still yields a
    // LatLng.
    val pickupLatLng: LatLng?
        get() {
            return if (originLatitude == 0.0 && originLongitude == 0.0) {
                null
            } else {
                LatLng(originLatitude, originLongitude)
            }
        }

    // Uses the same rule for the destination: (0.0, 0.0) yields null, and any other pair yields a
    // new LatLng built on each call.
    val destinationLatLng: LatLng?
        get() {
            return if (destinationLatitude == 0.0 && destinationLongitude == 0.0) {
                null
            } else {
                LatLng(destinationLatitude, destinationLongitude)
            }
        }

    // For source "internal" the phone comes from the nested customer object. Any other source,
    // including null, uses the flat customerPhoneNumber field. A null customer gives null rather
    // than falling back to the flat field.
    val phoneNumberOfCustomer: String?
        get() {
            return if (source == "internal") {
                customer?.phone
            } else {
                customerPhoneNumber
            }
        }

    // Picks the name with the same source rule as phoneNumberOfCustomer, so an internal order with
    // a null customer yields null.
    val nameOfCustomer: String?
        get() {
            return if (source == "internal") {
                customer?.name
            } else {
                customerName
            }
        }

    // Only cash-on-delivery orders carry an order price to collect
    val orderPrice: Double
        get() {
            // For example, with paymentType COD and customerOrderPrice 12.5 this returns 12.5. Any
            // other payment type, or a null one, returns 0.0.
            return if (paymentType == ExternalPaymentType.COD) customerOrderPrice else 0.0
        }

    // Internal orders report deliveryFee and all other sources report customerDeliveryFee. With a
    // null source the customer fee is returned.
    val orderDeliveryFee: Double
        get() {
            return if (source == "internal") {
                deliveryFee
            } else {
                customerDeliveryFee
            }
        }

    // True only for status PICKEDUP. Any other status, and a null status, give false.
    fun hasOrderDeliveryStarted(): Boolean {
        return status == OrderDeliveryStatus.PICKEDUP
    }

    // Two deliveries are equal when their orderNo values match, whatever their other fields hold.
    // Two instances with a null orderNo also compare equal, and an argument that is not an
    // OrderDelivery is never equal.
    override fun equals(other: Any?): Boolean {
        return if (other is OrderDelivery) {
            other.orderNo == orderNo
        } else false
    }

    // Matches equals by hashing orderNo only, using 0 for null. orderNo must therefore not change
    // while an instance sits as a key in a hash-based collection.
    override fun hashCode(): Int {
        return orderNo?.hashCode() ?: 0
    }

    // Returns the id, or an empty string for a null or empty id, so string conversion never yields
    // the text null.
    override fun toString(): String {
        return if (!id.isNullOrEmpty()) id!! else ""
    }

    // Orders by date. An instance without a date orders before one with a date, and two without
    // dates compare equal; when only the other lacks a date, this one orders after.
    override fun compareTo(other: OrderDelivery): Int {
        if (date == null) {
            return if (other.date == null) 0 else -1
        }
        return if (other.date == null) {
            1
        } else {
            // With both dates present, Date.compareTo orders by time. An earlier date gives a
            // negative result, so a sort places it first, after any undated entries.
            date!!.compareTo(other.date!!)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in a fixed order that createFromParcel reads back exactly. Inserting,
    // removing or reordering a write here without the matching read shifts every later value.
    // Booleans go out as the ints 1 or 0, and each nullable nested object or list is preceded by a
    // 1/0 presence flag that tells the reader whether to read it.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.orderNo)
        out.writeString(this.parentOrderNo)
        out.writeString(this.source)
        out.writeString(this.createdAt)
        out.writeString(this.updatedAt)
        out.writeInt(if (this.walletPayment) 1 else 0)
        out.writeInt(if (this.globalWalletEnabled) 1 else 0)
        out.writeString(this.amountToCollect)
        out.writeDouble(this.deliveryFee)
        out.writeDouble(this.customerDeliveryFee)
        out.writeDouble(this.discount)
        out.writeDouble(this.price)
        out.writeDouble(this.customerOrderPrice)
        out.writeDouble(this.returnPrice)
        out.writeDouble(this.purchaseLimit)
        out.writeString(this.customerName)
        out.writeString(this.customerPhoneNumber)
        out.writeDouble(this.originLatitude)
        out.writeDouble(this.originLongitude)
        out.writeString(this.originAddress)
        out.writeDouble(this.destinationLatitude)
        out.writeDouble(this.destinationLongitude)
        out.writeString(this.destinationAddress)
        out.writeString(this.destinationApartment)
        out.writeLong(this.startTimeWindow)
        out.writeLong(this.endTimeWindow)
        out.writeLong(this.estimatedDeliveryTime)
        out.writeString(this.notes)
        out.writeDouble(this.packageValue)
        out.writeDouble(this.packageWeight)
        out.writeDouble(this.packageVolume)
        out.writeInt(if (this.isDelayed) 1 else 0)

        // The flag is written before the object's own data, so a null status takes up only the int
        // 0.
        if (this.status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.status?.writeToParcel(out, flags)
        }

        if (this.paymentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.paymentType?.writeToParcel(out, flags)
        }

        out.writeLong(this.plannedServiceTime)
        out.writeInt(this.orderSequence)

        // A list is written as flag 1, then its size, then each element in order. For two mappings
        // the stream holds 1, 2, the first mapping, then the second.
        if (this.shipmentCrateMappings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.shipmentCrateMappings!!.size)

            shipmentCrateMappings!!.forEach { shipmentCrateMapping ->
                shipmentCrateMapping.writeToParcel(out, flags)
            }
        }

        out.writeString(this.areaCode)

        if (this.customer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.customer?.writeToParcel(out, flags)
        }

        if (this.driver == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.driver?.writeToParcel(out, flags)
        }

        out.writeString(this.promoCode)
        out.writeString(this.deliveryTime)
        out.writeDouble(this.minimumFare)
        out.writeDouble(this.maximumFare)

        if (this.listOrderEventHistory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.listOrderEventHistory!!.size)

            // Event history entries use writeParcelable, which also writes the class name, while
            // bids and crate mappings write only their contents. The reader mirrors this with
            // readParcelable for event history and direct creator calls for the others.
            listOrderEventHistory!!.forEach { orderEventHistory ->
                out.writeParcelable(orderEventHistory, flags)
            }
        }

        if (this.listOrderBid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.listOrderBid!!.size)

            listOrderBid!!.forEach { orderBid ->
                orderBid.writeToParcel(out, flags)
            }
        }

        // payment and date carry no explicit flag, because writeParcelable and writeSerializable
        // record null themselves. The reader matches them with readParcelable and
        // readSerializable.
        out.writeParcelable(this.payment, flags)
        out.writeSerializable(this.date)
        out.writeInt(if (this.driverBiddable) 1 else 0)

        if (this.purchaseRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.purchaseRange?.writeToParcel(out, flags)
        }
    }

    // @JvmField exposes CREATOR as a static field, which is how Android finds the creator when it
    // unparcels an OrderDelivery.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDelivery> =
            object : Parcelable.Creator<OrderDelivery> {
                // The suppression covers the cast of the event history list from nullable elements
                // to List<OrderEventHistory>? when the object is rebuilt.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): OrderDelivery {
                    // Reads the fields in exactly the order writeToParcel writes them. Ints become
                    // booleans again by treating any nonzero value as true.
                    val id = parcel.readString()
                    val orderNo = parcel.readString()
                    val parentOrderNo = parcel.readString()
                    val source = parcel.readString()
                    val createdAt = parcel.readString()
                    val updatedAt = parcel.readString()
                    val walletPayment = parcel.readInt() != 0
                    val globalWalletEnabled = parcel.readInt() != 0
                    val amountToCollect = parcel.readString()
                    val deliveryFee = parcel.readDouble()
                    val customerDeliveryFee = parcel.readDouble()
                    val discount = parcel.readDouble()
                    val price = parcel.readDouble()
                    val customerOrderPrice = parcel.readDouble()
                    val returnPrice = parcel.readDouble()
                    val purchaseLimit = parcel.readDouble()
                    val customerName = parcel.readString()
                    val customerPhoneNumber = parcel.readString()
                    val originLatitude = parcel.readDouble()
                    val originLongitude = parcel.readDouble()
                    val originAddress = parcel.readString()
                    val destinationLatitude = parcel.readDouble()
                    val destinationLongitude = parcel.readDouble()
                    val destinationAddress = parcel.readString()
                    val destinationApartment = parcel.readString()
                    val startTimeWindow = parcel.readLong()
                    val endTimeWindow = parcel.readLong()
                    val estimatedDeliveryTime = parcel.readLong()
                    val notes = parcel.readString()
                    val packageValue = parcel.readDouble()
                    val packageWeight = parcel.readDouble()
                    val packageVolume = parcel.readDouble()
                    val isDelayed = parcel.readInt() != 0

                    var status: OrderDeliveryStatus? = null
                    // A zero flag means the writer had null here, and nothing more is read for
                    // this field.
                    if (parcel.readInt() != 0) {
                        status = OrderDeliveryStatus.CREATOR.createFromParcel(parcel)
                    }

                    var paymentType: ExternalPaymentType? = null
                    if (parcel.readInt() != 0) {
                        paymentType = ExternalPaymentType.CREATOR.createFromParcel(parcel)
                    }

                    val plannedServiceTime = parcel.readLong()
                    val orderSequence = parcel.readInt()

                    var shipmentCrateMappings: MutableList<ShipmentCrateMapping>? = null
                    if (parcel.readInt() != 0) {
                        val shipmentCrateMappingsSize = parcel.readInt()
                        // The list is presized to the count read from the parcel and then filled
                        // by that many element reads. A count of 0 gives an empty, non-null list,
                        // which keeps null and empty distinct.
                        shipmentCrateMappings = ArrayList(shipmentCrateMappingsSize)

                        for (i in 0 until shipmentCrateMappingsSize) {
                            // parcelableCreator looks up ShipmentCrateMapping's Parcelable
                            // creator, which reads one mapping's contents as its writeToParcel
                            // wrote them.
                            val shipmentCrateMapping = parcelableCreator<ShipmentCrateMapping>().createFromParcel(parcel)
                            shipmentCrateMappings.add(shipmentCrateMapping)
                        }
                    }

                    val areaCode = parcel.readString()

                    var customer: OrderCustomer? = null
                    if (parcel.readInt() != 0) {
                        customer = OrderCustomer.CREATOR.createFromParcel(parcel)
                    }

                    var driver: OrderDriver? = null
                    if (parcel.readInt() != 0) {
                        driver = OrderDriver.CREATOR.createFromParcel(parcel)
                    }

                    val promoCode = parcel.readString()
                    val deliveryTime = parcel.readString()
                    val minimumFare = parcel.readDouble()
                    val maximumFare = parcel.readDouble()

                    var listOrderEventHistory: MutableList<OrderEventHistory?>? = null
                    if (parcel.readInt() != 0) {
                        val listOrderEventHistorySize = parcel.readInt()

                        listOrderEventHistory = ArrayList(listOrderEventHistorySize)

                        for (i in 0 until listOrderEventHistorySize) {
                            // readParcelable reads the class name that writeParcelable wrote and
                            // resolves it with this class's loader. Its result is nullable, which
                            // is why this list's element type is nullable.
                            listOrderEventHistory.add(parcel.readParcelable(OrderDelivery::class.java.classLoader))
                        }
                    }

                    var listOrderBid: MutableList<OrderBid>? = null
                    if (parcel.readInt() != 0) {
                        val listOrderBidSize = parcel.readInt()

                        listOrderBid = ArrayList(listOrderBidSize)

                        for (i in 0 until listOrderBidSize) {
                            listOrderBid.add(OrderBid.CREATOR.createFromParcel(parcel))
                        }
                    }

                    // Read with readParcelable to match writeParcelable, so a null payment comes
                    // back as null.
                    val payment = parcel.readParcelable<OrderPayment>(OrderDelivery::class.java.classLoader)
                    // readSerializable returns a Serializable?, which is cast back to Date?. A
                    // null date written by writeToParcel reads back as null.
                    val date = parcel.readSerializable() as Date?
                    val driverBiddable = parcel.readInt() != 0

                    var purchaseRange: PurchaseRange? = null
                    if (parcel.readInt() != 0) {
                        purchaseRange = parcelableCreator<PurchaseRange>().createFromParcel(parcel)
                    }

                    // Rebuilds through the primary constructor, so none of the secondary
                    // constructor's conversions run. date keeps the parcelled value instead of a
                    // new timestamp, and each list keeps its parcelled null or contents.
                    return OrderDelivery(
                        id,
                        orderNo,
                        parentOrderNo,
                        source,
                        createdAt,
                        updatedAt,
                        walletPayment,
                        globalWalletEnabled,
                        amountToCollect,
                        deliveryFee,
                        customerDeliveryFee,
                        discount,
                        price,
                        customerOrderPrice,
                        returnPrice,
                        purchaseLimit,
                        customerName,
                        customerPhoneNumber,
                        originLatitude,
                        originLongitude,
                        originAddress,
                        destinationLatitude,
                        destinationLongitude,
                        destinationAddress,
                        destinationApartment,
                        startTimeWindow,
                        endTimeWindow,
                        estimatedDeliveryTime,
                        notes,
                        packageValue,
                        packageWeight,
                        packageVolume,
                        isDelayed,
                        status,
                        paymentType,
                        plannedServiceTime,
                        orderSequence,
                        shipmentCrateMappings,
                        areaCode,
                        customer,
                        driver,
                        promoCode,
                        deliveryTime,
                        minimumFare,
                        maximumFare,
                        listOrderEventHistory as List<OrderEventHistory>?,
                        listOrderBid,
                        payment,
                        date,
                        driverBiddable,
                        purchaseRange
                    )
                }

                // Returns an array of the requested size filled with nulls, which the framework
                // fills when it reads arrays of deliveries.
                override fun newArray(size: Int): Array<OrderDelivery?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
