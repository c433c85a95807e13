package me.com.mitario.rules;

import me.com.mitario.AppConfig;
import me.com.mitario.models.Area;

/**
 * Country values of the driver's current area.
 */
public final class CountryRules {

    private CountryRules() {
    }

    /** The area's call center number, or "" while no area is known. */
    public static String getSupportPhone() {
        Area area = AppConfig.getInstance().getCurrentArea();
        return area == null || area.centralNumber == null ? "" : area.centralNumber;
    }

    /** The country code of the area, e.g. "AR"; null while no area is known. */
    public static String getCountryCode() {
        Area area = AppConfig.getInstance().getCurrentArea();
        return area == null ? null : area.country;
    }

    /** The country the app runs in now: the area's, else the device locale's (e.g. "SA"). */
    public static String getCurrentCountryCode() {
        String code = getCountryCode();
        return code != null ? code : java.util.Locale.getDefault().getCountry();
    }
}
