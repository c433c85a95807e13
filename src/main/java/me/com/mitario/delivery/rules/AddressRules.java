/*
 * Formats a delivery address as a single display line in two styles, chosen by enum constant.
 * SHORT switches on the current country code to decide which of street, number and complement
 * appear and in what order. LONG always shows street, number and optional complement, and changes
 * only the separators for Colombia.
 */
package me.com.mitario.delivery.rules;

import android.content.Context;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.models.Address;
import me.com.mitario.rules.CountryRules;
import me.com.mitario.utils.string.StringUtils;

public enum AddressRules {
    SHORT {
        @Override
        public String format(Address address) {
            // Read on every call, so the output follows the country code current at that moment.
            final String country = CountryRules.getCountryCode();

            switch (country) {
                case "AR" :
                    // For example, street "Main", number "10" and complement "2B" give "Main, 10 -
                    // 2B".
                    return address.street + ", " + address.number +
                            (StringUtils.isNotEmpty(address.complement) ? " - " + address.complement : "");
                case "CO":
                    // For this country, the house number is replaced by a localized even or odd
                    // label.
                    String message = address.street;
                    if (StringUtils.isNotEmpty(address.number)) {
                        try {
                            Context c = AppConfig.getServiceLocator().getContext();
                            int number = Integer.parseInt(address.number.trim());
                            // For example, "15" gives 15 % 2 = 1, so the odd string is used; a
                            // negative number such as -3 also lands on odd, since -3 % 2 is -1.
                            String parity = number % 2 == 0 ? c.getString(R.string.even) : c.getString(R.string.odd);
                            message += " - " + parity;
                        } catch (NumberFormatException ignore) {
                            // non-numeric house number: keep the street only
                        }
                    }
                    return StringUtils.isNotEmpty(address.complement) ? message + " - " + address.complement : message;
                case "BO":
                case "CR":
                case "PA":
                case "MX":
                case "PE":
                case "CL":
                case "EC":
                case "PY":
                case "BR":
                case "UY":
                case "VE":
                    // These countries show only the street and the optional complement; the number
                    // is left out.
                    return address.street + (StringUtils.isNotEmpty(address.complement) ? " - " + address.complement : "");
                default:
                    // Other countries put the complement first, e.g. "Apt 2 - Main St, 10".
                    return (StringUtils.isNotEmpty(address.complement) ? address.complement + " - " : "") + address.street + (StringUtils.isNotEmpty(address.number) ? ", " + address.number : "");
            }
        }
    },
    LONG {
        @Override
        public String format(Address address) {
            final String country = CountryRules.getCountryCode();
            StringBuilder builder = new StringBuilder();
            builder.append(address.street);
            // Colombia puts " - " between street and number and ", " before the complement, the
            // opposite of every other country.
            builder.append("CO".equals(country) ? " - " : ", ");
            // Appended even when empty, unlike in SHORT.
            builder.append(address.number);
            if (StringUtils.isNotEmpty(address.complement)) {
                builder.append("CO".equals(country) ? ", " : " - ");
                builder.append(address.complement);
            }
            return builder.toString();
        }
    };

    public abstract String format(Address address);
}
