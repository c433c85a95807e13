/*
 * Describes one form field: label, data type, size, template text and its component options.
 * Fields sort by their order value, and getDisplayText fills the template with the current value.
 * Parcelling carries a subset of the fields, with the component list going through
 * FieldComponentData.CREATOR.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import me.com.mitario.utils.string.StringUtils;

public class Field implements Parcelable, Comparable<Field> {

    /**
     * Source-only groups of String constants for component and data types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FieldComponentType {
        String TEXT = "text";
        String LIST = "list";
        String RADIO = "radio";
        String CHECKBOX = "checkbox";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FieldDataType {
        String ALPHANUM = "alphanum";
        String NUMERIC = "numeric";
    }

    public String placeholder;

    public String label;
    public String template;
    public String dataType;
    public int size;
    public int precision;
    public String index;
    public String name;
    public String hint;
    public String value;
    public String defaultValue;
    public String validationRule;
    public String helpText;
    public int order;

    public List<FieldComponentData> components;

    public Field() { }

    @Override
    public int compareTo(Field another) {
        // Boxed to use Integer.compareTo; order 1 against 3 gives a negative result, so lower
        // orders sort first.
        Integer order1 = order;
        Integer order2 = another.order;
        return order1.compareTo(order2);
    }

    public String getDisplayText(){
        if(!StringUtils.isEmpty(value)){
            // Replaces every "{placeholder}" in template, e.g. template "Plate {plate}",
            // placeholder "plate" and value "ABC" give "Plate ABC".
            return template.replace("{" + placeholder + '}', value);
        } else
            return template;
    }

    public int getDigitCount() {
        // Numeric fields give 2; any other data type, null included, gives 1.
        return FieldDataType.NUMERIC.equals(dataType) ? 2 : 1;
    }

    public String getIndexedName() {
        // E.g. name "car" and index "0" give "car[0]".
        return name + '[' + index + ']';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // placeholder, template and value are not written, so a copy read back from a parcel has
        // them null; the read order in the Parcel constructor must mirror this write order.
        out.writeString(label);
        out.writeString(dataType);
        out.writeInt(size);
        out.writeInt(precision);
        out.writeString(index);
        out.writeString(name);
        out.writeString(hint);
        out.writeString(defaultValue);
        out.writeString(helpText);
        out.writeInt(order);
        out.writeString(validationRule);
        out.writeTypedList(components);
    }

    public Field(Parcel in) {
        label = in.readString();
        dataType = in.readString();
        size = in.readInt();
        precision = in.readInt();
        index = in.readString();
        name = in.readString();
        hint = in.readString();
        defaultValue = in.readString();
        helpText = in.readString();
        order = in.readInt();
        validationRule = in.readString();
        components = in.createTypedArrayList(FieldComponentData.CREATOR);
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };
}
