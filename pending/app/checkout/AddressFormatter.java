package app.checkout;

import android.text.TextUtils;

import com.oppwa.mobile.connect.payment.BillingAddress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AddressFormatter {

    /**
     * Full names exist only for US states and Canadian provinces, matched case-insensitively. For
     * any other or unknown code, stateCode itself is returned, possibly null.
     */
    public static String getStateName(String countryCode, String stateCode) {
        Map<String, String> states = null;

        if (countryCode != null) {
            if("US".equalsIgnoreCase(countryCode)) {
                states = CountryData2.getUsStates();
            } else if ("CA".equalsIgnoreCase(countryCode)) {
                states = CountryData2.getCanadaProvinces();
            }

            if (states != null && states.containsKey(stateCode)) {
                return states.get(stateCode);
            }
        }

        return stateCode;
    }

    /**
     * Returns null for a null country or one missing from the map.
     */
    public static String getCountryName(String countryCode) {
        if (countryCode == null) {
            return null;
        }

        Map<String, String> countries = CountryData2.getCountryNames();
        String countryName = countries.get(countryCode);

        return countryName;
    }


    public static String joinAddressLine(String city, String state, String postalCode) {
        List<String> source = new ArrayList<>();
        source.add(city);
        source.add(state);
        source.add(postalCode);
        // Null and empty parts are dropped, so no stray commas appear. Example: ("Town", null,
        // "12345") gives "Town, 12345".
        source.removeAll(Arrays.asList(null, ""));

        return TextUtils.join(", ", source);
    }

    public static boolean hasRequiredFields(BillingAddress address) {
        // Each pair is a flag and its value, and all six pairs must pass.
        return isFieldValid(address.o(), address.g()) &&
                isFieldValid(address.p(), address.j()) &&
                isFieldValid(address.k(), address.a()) &&
                isFieldValid(address.n(), address.e()) &&
                isFieldValid(address.m(), address.d()) &&
                isFieldValid(address.l(), address.c());
    }

    /**
     * Checks whether a field is valid or not by checking its base and the string value.
     * If the base of a field value is false, then we consider the field is valid, so we don't need
     * the string value.
     *
     * @param b data which represents the base of a field value.
     * @param v string value of a field.
     * @return true if the entered parameters are correct.
     */
    public static boolean isFieldValid(boolean b, String v) {
        // A false flag passes whatever the value is.
        return (b) ? !TextUtils.isEmpty(v) : true;
    }

    public static String formatAddress(BillingAddress address) {
        List<String> source = new ArrayList<>();

        source.add(address.g());
        source.add(address.j());

        // address.c() serves as the country code for both the state name and the country name.
        source.add(AddressFormatter.joinAddressLine(address.a(),
                AddressFormatter.getStateName(address.c(), address.e()),
                address.d()));

        source.add(AddressFormatter.getCountryName(address.c()));
        // Parts that came out null or empty are dropped, so the result has no blank lines.
        source.removeAll(Arrays.asList(null, ""));

        return TextUtils.join("\n", source);
    }
}
