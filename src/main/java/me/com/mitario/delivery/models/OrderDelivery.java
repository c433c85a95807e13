/*
 * Models one delivery order. The data constructor copies an OrderDeliveryData, converts the status
 * and payment-type codes into enums, and wraps customer, driver and payment in their model
 * classes. The Parcel constructor rebuilds the fields in the order writeToParcel writes them.
 * Several getters choose between internal and external values by comparing deliverySource with
 * "internal". Timing helpers take the latest matching event timestamp and combine it with
 * ConfigManager's OrderConfigs and the current time. Equality and hashing use id alone, while
 * natural ordering uses sortDate.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.com.mitario.core.config.ConfigManager;
import me.com.mitario.delivery.endpoint.data.OrderDeliveryData;
import me.com.mitario.delivery.endpoint.data.PurchaseRange;
import me.com.mitario.domain.model.orderHistory.OrderBid;
import me.com.mitario.domain.model.orderHistory.OrderCustomer;
import me.com.mitario.utils.AppUtils;

public class OrderDelivery implements Parcelable, Comparable<OrderDelivery> {

    public String            title;

    public String            id;

    public String            referenceCode;

    public String            deliverySource;

    public String            orderType;

    public String            label;

    public boolean           isScheduled;

    public boolean           isExpress;

    public String            notes;

    public double            internalDistance;

    public double            externalDistance;

    public double            internalCost;

    public double            externalCost;

    public double            codAmount;

    public double            deliveryFee;

    public double            insurance;

    public String            recipientName;

    public String            recipientPhone;

    public double            pickupLat;

    public double            pickupLng;

    public String            zone;

    public double            dropoffLat;

    public double            dropoffLng;

    public String            statusText;

    public String            channel;

    public long              createdAt;

    public long              updatedAt;

    public long              expiresAt;

    public String            paymentReference;

    public double            tipAmount;

    public double            totalAmount;

    public double            balance;

    public boolean           isPaid;

    public OrderDeliveryStatus status;

    public ExternalPaymentType paymentType;

    public long                scheduledAt;

    public int                 priority;

    /**
     * Created empty so the Parcel constructor can fill it with readTypedList; the data constructor
     * never sets it, so it stays empty there.
     */
    public List<ShipmentCrateMapping> crates = new ArrayList<>();

    public String              comment;

    public OrderCustomer       customer;

    public OrderDriver         driver;

    public String              senderName;

    public String              receiverName;

    public double              weightKg;

    public double              volumeM3;

    /**
     * Also created empty for readTypedList and left empty by the data constructor;
     * getEventTimestamp treats later entries as newer.
     */
    public List<OrderEventHistory> events = new ArrayList<>();

    /**
     * Created empty like events; isAvailableForDriver scans it, and it stays empty after the data
     * constructor.
     */
    public List<OrderBid>      bids = new ArrayList<>();

    public OrderPayment        payment;

    public boolean            isReturned;

    public PurchaseRange      purchaseRange;

    /**
     * Set by neither constructor and not written to the Parcel, so it is null unless assigned
     * later, and an unparcelled copy sorts first in compareTo.
     */
    public Date               sortDate;

    /**
     * Orders by sortDate ascending with null first: null against null gives 0, null against a date
     * gives -1, and a date against null gives 1. With D1 before D2, sorting [D2, null, D1] gives
     * [null, D1, D2].
     */
    @Override
    public int compareTo(OrderDelivery other) {
        if (this.sortDate != null && other.sortDate != null) {
            return this.sortDate.compareTo(other.sortDate);
        }

        if (this.sortDate == null) {
            return other.sortDate == null ? 0 : -1;
        }

        return 1;
    }

    /**
     * deliverySource is dereferenced, so it must be non-null. For "internal" orders the customer's
     * name is returned whenever a customer object exists, even if that name is empty. Otherwise,
     * and for every other source, recipientName is returned.
     */
    public String getCustomerName() {
        if (deliverySource.equals("internal")) {
            return customer != null ? customer.name : recipientName;
        }
        return recipientName;
    }

    /**
     * Applies the same rule as getCustomerName to phone numbers.
     */
    public String getCustomerPhone() {
        if (deliverySource.equals("internal")) {
            return customer != null ? customer.phone : recipientPhone;
        }
        return recipientPhone;
    }

    /**
     * The comparison is case-sensitive, so a source of "Internal" takes externalDistance.
     */
    public double getDistance() {
        if (deliverySource.equals("internal")) {
            return internalDistance;
        } else {
            return externalDistance;
        }
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    /** What the driver pays for the goods and collects on delivery. */
    public double getPurchaseAmount() {
        return codAmount;
    }

    /**
     * orderData must be non-null. customer, driver and payment are always replaced by new wrapper
     * objects here, so customer is non-null afterwards. crates, events, bids and sortDate are not
     * copied from the data.
     */
    public OrderDelivery(OrderDeliveryData orderData) {
        title = orderData.title;
        id = orderData.id;
        referenceCode = orderData.referenceCode;
        deliverySource = orderData.deliverySource;
        orderType = orderData.orderType;
        label = orderData.label;
        isScheduled = orderData.isScheduled;
        isExpress = orderData.isExpress;
        notes = orderData.notes;
        internalDistance = orderData.internalDistance;
        externalDistance = orderData.externalDistance;
        internalCost = orderData.internalCost;
        externalCost = orderData.externalCost;
        codAmount = orderData.codAmount;
        deliveryFee = orderData.deliveryFee;
        insurance = orderData.insurance;
        recipientName = orderData.recipientName;
        recipientPhone = orderData.recipientPhone;
        pickupLat = orderData.pickupLat;
        pickupLng = orderData.pickupLng;
        zone = orderData.zone;
        dropoffLat = orderData.dropoffLat;
        dropoffLng = orderData.dropoffLng;
        statusText = orderData.statusText;
        channel = orderData.channel;
        createdAt = orderData.createdAt;
        updatedAt = orderData.updatedAt;
        expiresAt = orderData.expiresAt;
        paymentReference = orderData.paymentReference;
        tipAmount = orderData.tipAmount;
        totalAmount = orderData.totalAmount;
        balance = orderData.balance;
        isPaid = orderData.isPaid;
        status = OrderDeliveryStatus.fromCode(orderData.status);
        // An unknown payment code becomes COD through ExternalPaymentType.fromCode.
        paymentType = ExternalPaymentType.fromCode(orderData.paymentType);
        scheduledAt = orderData.scheduledAt;
        priority = orderData.priority;
        comment = orderData.comment;
        customer = new OrderCustomer(orderData.customer);
        driver = new OrderDriver(orderData.driver);
        senderName = orderData.senderName;
        receiverName = orderData.receiverName;
        weightKg = orderData.weightKg;
        volumeM3 = orderData.volumeM3;
        payment = new OrderPayment(orderData.payment);
        isReturned = orderData.isReturned;
        purchaseRange = orderData.purchaseRange;
    }

    /**
     * Matches on id only, and the other order's id is dereferenced, so it must be non-null when
     * obj is an OrderDelivery.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof OrderDelivery && ((OrderDelivery) obj).id.equals(this.id);
    }

    /**
     * A (0, 0) pair is taken to mean no coordinates and yields null, so callers must handle null.
     * Any other pair, even with one zero, gives a LatLng.
     */
    public LatLng getDropoffLocation() {
        if (dropoffLat == 0 && dropoffLng == 0) {
            return null;
        }

        return new LatLng(dropoffLat, dropoffLng);
    }

    /**
     * Scans from the end and ignores case. With events [order_accepted at 100, order_accepted at
     * 250], the name "ORDER_ACCEPTED" returns 250. No match, or a null list, gives 0.
     */
    public long getEventTimestamp(String name) {

        if (events == null) {
            return 0;
        }

        for (int i = events.size() - 1; i >= 0; i--) {
            OrderEventHistory event = events.get(i);
            if (event != null && event.eventName.equalsIgnoreCase(name)) {
                return event.timestamp;
            }
        }
        return 0;
    }

    /**
     * Uses the same rule as getDropoffLocation: a (0, 0) pair yields null.
     */
    public LatLng getPickupLocation() {
        if (pickupLat == 0 && pickupLng == 0) {
            return null;
        }

        return new LatLng(pickupLat, pickupLng);
    }

    @Override
    public int hashCode() {
        // Hashes by id alone, matching equals.
        return null != id ? id.hashCode() : 0;
    }

    /**
     * Yields codAmount only when paymentType is COD, for either source, and 0 otherwise. For
     * example, codAmount 50 with PREPAID, or with a null paymentType, gives 0.
     */
    public double getCodAmount() {
        return deliverySource.equals("internal")
               ? (paymentType == ExternalPaymentType.COD ? codAmount : 0)
               : (paymentType == ExternalPaymentType.COD ? codAmount : 0);
    }

    public long getAllocationDelay() {
        return getEventTimestamp("order_allocated") + ConfigManager.getInstance().getOrderConfigs().getAllocationTimeout() - AppUtils.getCurrentTime();
    }

    public long getPickupDelay() {
        return getEventTimestamp("pickedup") + ConfigManager.getInstance().getOrderConfigs().getNearbyRadius() - AppUtils.getCurrentTime();
    }

    /**
     * Milliseconds left in the accept window. The timeout in seconds is converted to milliseconds
     * and added to the latest order_accepted timestamp. Accepted at 1,000,000 ms with a 120 s
     * timeout and now at 1,050,000 ms gives 70,000. A negative result means the window has passed,
     * and without such an event the base is 0.
     */
    public long getAcceptDelay() {
        return getEventTimestamp("order_accepted") + TimeUnit.SECONDS.toMillis(ConfigManager.getInstance().getOrderConfigs().getAcceptTimeout()) - AppUtils.getCurrentTime();
    }

    public boolean isPickedUp() {
        return status == OrderDeliveryStatus.PICKEDUP;
    }

    /**
     * Returns false as soon as any bid carries this driverId, and true when there are no bids.
     * Each bid's driverId is dereferenced, so it must be non-null.
     */
    public boolean isAvailableForDriver(String driverId) {
        for (OrderBid orderBid : bids) {
            if (orderBid.driverId.equals(driverId))
                return false;
        }
        return true;
    }

    public OrderDelivery() {
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format the Parcel constructor reads back. status and
     * paymentType go through writeSerializable as enums, and sortDate is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.referenceCode);
        dest.writeString(this.deliverySource);
        dest.writeString(this.orderType);
        dest.writeString(this.label);
        dest.writeByte(this.isScheduled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpress ? (byte) 1 : (byte) 0);
        dest.writeString(this.notes);
        dest.writeDouble(this.internalDistance);
        dest.writeDouble(this.externalDistance);
        dest.writeDouble(this.internalCost);
        dest.writeDouble(this.externalCost);
        dest.writeDouble(this.codAmount);
        dest.writeDouble(this.deliveryFee);
        dest.writeDouble(this.insurance);
        dest.writeString(this.recipientName);
        dest.writeString(this.recipientPhone);
        dest.writeDouble(this.pickupLat);
        dest.writeDouble(this.pickupLng);
        dest.writeString(this.zone);
        dest.writeDouble(this.dropoffLat);
        dest.writeDouble(this.dropoffLng);
        dest.writeString(this.statusText);
        dest.writeString(this.channel);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.expiresAt);
        dest.writeString(this.paymentReference);
        dest.writeDouble(this.tipAmount);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.balance);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.status);
        dest.writeSerializable(this.paymentType);
        dest.writeLong(this.scheduledAt);
        dest.writeInt(this.priority);
        // writeTypedList writes a count first and then each element through its own writeToParcel;
        // the lists must stay in this relative order on both sides.
        dest.writeTypedList(this.crates);
        dest.writeString(this.comment);
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.driver, flags);
        dest.writeString(this.senderName);
        dest.writeString(this.receiverName);
        dest.writeDouble(this.weightKg);
        dest.writeDouble(this.volumeM3);
        dest.writeTypedList(this.events);
        dest.writeTypedList(this.bids);
        dest.writeParcelable(this.payment, flags);
        dest.writeByte(this.isReturned ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.purchaseRange, flags);
    }

    /**
     * Field initializers run before this body, so crates, events and bids already exist as empty
     * lists that readTypedList fills in place.
     */
    protected OrderDelivery(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
        this.referenceCode = in.readString();
        this.deliverySource = in.readString();
        this.orderType = in.readString();
        this.label = in.readString();
        this.isScheduled = in.readByte() != 0;
        this.isExpress = in.readByte() != 0;
        this.notes = in.readString();
        this.internalDistance = in.readDouble();
        this.externalDistance = in.readDouble();
        this.internalCost = in.readDouble();
        this.externalCost = in.readDouble();
        this.codAmount = in.readDouble();
        this.deliveryFee = in.readDouble();
        this.insurance = in.readDouble();
        this.recipientName = in.readString();
        this.recipientPhone = in.readString();
        this.pickupLat = in.readDouble();
        this.pickupLng = in.readDouble();
        this.zone = in.readString();
        this.dropoffLat = in.readDouble();
        this.dropoffLng = in.readDouble();
        this.statusText = in.readString();
        this.channel = in.readString();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.expiresAt = in.readLong();
        this.paymentReference = in.readString();
        this.tipAmount = in.readDouble();
        this.totalAmount = in.readDouble();
        this.balance = in.readDouble();
        this.isPaid = in.readByte() != 0;
        // Enum deserialization returns the existing constant, so == comparisons such as the one in
        // isPickedUp keep working on an unparcelled copy.
        this.status = (OrderDeliveryStatus) in.readSerializable();
        this.paymentType = (ExternalPaymentType) in.readSerializable();
        this.scheduledAt = in.readLong();
        this.priority = in.readInt();
        in.readTypedList(this.crates, ShipmentCrateMapping.CREATOR);
        this.comment = in.readString();
        // readParcelable uses the given class loader to find the target type's CREATOR; a null
        // written by writeParcelable comes back as null.
        this.customer = in.readParcelable(OrderCustomer.class.getClassLoader());
        this.driver = in.readParcelable(OrderDriver.class.getClassLoader());
        this.senderName = in.readString();
        this.receiverName = in.readString();
        this.weightKg = in.readDouble();
        this.volumeM3 = in.readDouble();
        in.readTypedList(this.events, OrderEventHistory.CREATOR);
        in.readTypedList(this.bids, OrderBid.CREATOR);
        this.payment = in.readParcelable(OrderPayment.class.getClassLoader());
        this.isReturned = in.readByte() != 0;
        this.purchaseRange = in.readParcelable(PurchaseRange.class.getClassLoader());
    }

    public static final Creator<OrderDelivery> CREATOR = new Creator<OrderDelivery>() {
        @Override
        public OrderDelivery createFromParcel(Parcel source) {
            return new OrderDelivery(source);
        }

        @Override
        public OrderDelivery[] newArray(int size) {
            return new OrderDelivery[size];
        }
    };
}
