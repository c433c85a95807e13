/*
 * Builds a one-line address string from an Address, choosing the layout by the country code that
 * CountryRules returns. SHORT switches per country and may add a localized even/odd label or drop
 * the number. LONG always joins street, number and an optional complement, swapping the two
 * separators for "CO".
 */
package me.com.mitario.rules;

import android.content.Context;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.models.Address;
import me.com.mitario.utils.string.StringUtils;

public enum AddressRules {
    SHORT {
        @Override
        public String format(Address address) {
            String result;
            // Country codes not listed below fall to the default branch; where it sits in the
            // switch does not change that.
            switch (CountryRules.getCountryCode()) {
                case "AR":
                    // Example: street "Main", number "12", complement "Apt 3" gives "Main, 12 -
                    // Apt 3"; an empty complement adds nothing.
                    result = address.street + ", " + address.number
                            + (StringUtils.isNotEmpty(address.complement) ? (" - " + address.complement) : "");
                    break;
                case "CO": {
                    result = address.street;
                    if (StringUtils.isNotEmpty(address.number)) {
                        try {
                            Context context = AppConfig.getInstance().getContext();
                            // trim() lets a padded number such as " 14 " parse; 14 is even, so the
                            // result becomes the street plus " - " and the even string resource.
                            int number = Integer.parseInt(address.number.trim());
                            result += " - " + ((number % 2) == 0 ? context.getString(R.string.even)
                                    : context.getString(R.string.odd));
                        } catch (NumberFormatException e) {
                            // No additional value required if the number is not parsed
                        }
                    }

                    result += (StringUtils.isNotEmpty(address.complement) ? (" - " + address.complement) : "");
                    break;
                }
                default:
                    // Here the complement leads: "Apt 3", "Main", "12" gives "Apt 3 - Main, 12",
                    // and an empty number drops the ", 12" part.
                    result = (StringUtils.isNotEmpty(address.complement) ? (address.complement + " - ") : "")
                            + address.street + (StringUtils.isNotEmpty(address.number) ? (", " + address.number) : "");
                    break;
                case "BO":
                case "BR":
                case "CL":
                case "CR":
                case "EC":
                case "MX":
                case "PA":
                case "PE":
                case "PY":
                case "UY":
                case "VE":
                    // These countries show no number at all, only the street and an optional
                    // complement.
                    result = address.street + (StringUtils.isNotEmpty(address.complement) ?
                            (" - " + address.complement) : "");
                    break;
            }

            return result;
        }
    },

    LONG {
        @Override
        public String format(Address address) {
            String country = CountryRules.getCountryCode();
            StringBuilder builder = new StringBuilder();
            // For "CO" the example above reads "Main - 12, Apt 3"; elsewhere it reads "Main, 12 -
            // Apt 3".
            builder.append(address.street).append("CO".equals(country) ? " - " : ", ")
                    .append(address.number);

            if (StringUtils.isNotEmpty(address.complement))
                builder.append("CO".equals(country) ? ", " : " - ").append(address.complement);

            return builder.toString();
        }
    };

    public abstract String format(Address address);
}
