/*
 * Describes one dynamic form field from the server: its widget type, input kind, size limits,
 * label, mask, value and choice entries. It is Parcelable so it can pass between Android
 * components, and its parcel constructor must read values in exactly the order writeToParcel
 * writes them. Fields sort by order, and a field tied to a parent builds its request key and
 * endpoint from the parent's name and value.
 */
package me.com.mitario.data.datasource.remote.model.response.field

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import androidx.annotation.StringDef

class Field : Parcelable, Comparable<Field> {

    /**
     * Source-only StringDef lets lint check that type holds one of the FieldViewType strings.
     */
    @FieldViewType
    var type: String? = null //text, list, radio or checkbox
    @FieldViewTypeMobile
    var typeMobile: String? = null //numeric or alphanum
    var maxSize: Int = 0
    var minSize: Int = 0
    var name: String? = null
    var parent: String? = null
    var parentValue: String? = null
    var parentData: String? = null
    var label: String? = null
    var mask: String? = null
    var value: String? = null
    var order: Int = 0
    var services: String? = null
    var endpoint: String? = null
    var data: List<FieldComponentData>? = null

    /**
     * Reads values in the same order writeToParcel writes them, with parentValue and parentData
     * after endpoint rather than in declaration order; changing one side alone would shift every
     * later value.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        typeMobile = parcel.readString()
        maxSize = parcel.readInt()
        minSize = parcel.readInt()
        name = parcel.readString()
        parent = parcel.readString()
        label = parcel.readString()
        mask = parcel.readString()
        value = parcel.readString()
        order = parcel.readInt()
        services = parcel.readString()
        endpoint = parcel.readString()
        parentValue = parcel.readString()
        parentData = parcel.readString()
        data = parcel.createTypedArrayList(FieldComponentData.CREATOR)
    }

    constructor()

    /**
     * Any typeMobile other than numeric, null included, gives a text keyboard.
     */
    val keyboardType: Int
        get() = if (typeMobile == FieldViewTypeMobile.NUMERIC) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_TEXT
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(typeMobile)
        parcel.writeInt(maxSize)
        parcel.writeInt(minSize)
        parcel.writeString(name)
        parcel.writeString(parent)
        parcel.writeString(label)
        parcel.writeString(mask)
        parcel.writeString(value)
        parcel.writeInt(order)
        parcel.writeString(services)
        parcel.writeString(endpoint)
        parcel.writeString(parentValue)
        parcel.writeString(parentData)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, parent address and name city give address[city].
     */
    val requestParameter: String
        get() = "$parent[$name]"

    // Substitutes the parent's value for the "{parentData}" placeholder in the endpoint
    fun getEndPoint(): String? {
        // Example: endpoint /cities/{state}, parentData state and parentValue SP give /cities/SP;
        // a null or empty parentValue, or a missing placeholder, leaves the endpoint unchanged.
        return if (!parentValue.isNullOrEmpty()) {
            parentValue?.let { endpoint?.replace("{" + parentData + "}", it) }
        } else {
            endpoint
        }
    }


    /**
     * Kept only in source, so the check happens at lint time and the annotation is absent at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(FieldViewType.TEXT, FieldViewType.LIST, FieldViewType.RADIO, FieldViewType.CHECKBOX)
    annotation class FieldViewType {
        companion object {
            const val TEXT = "text"
            const val LIST = "list"
            const val RADIO = "radio"
            const val CHECKBOX = "checkbox"
        }
    }


    @Retention(AnnotationRetention.SOURCE)
    @StringDef(FieldViewTypeMobile.NUMERIC, FieldViewTypeMobile.ALPHANUM)
    annotation class FieldViewTypeMobile {
        companion object {
            const val NUMERIC = "numeric"
            const val ALPHANUM = "alphanum"
        }
    }


    /**
     * Sorts fields by order ascending; equal orders compare as equal whatever the other values.
     */
    override fun compareTo(other: Field): Int {
        return order.compareTo(other.order)
    }

    companion object {

        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup finds by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Field> = object : Parcelable.Creator<Field> {
            override fun createFromParcel(parcel: Parcel): Field {
                return Field(parcel)
            }

            override fun newArray(size: Int): Array<Field?> {
                return arrayOfNulls(size)
            }
        }
    }
}
