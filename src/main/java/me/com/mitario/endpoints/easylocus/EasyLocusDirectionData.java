/*
 * Gson model of a routing response: travel length and travel time as integers, plus an ordered
 * list of latitude and longitude points read from capitalized JSON keys.
 */
package me.com.mitario.endpoints.easylocus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EasyLocusDirectionData {
    public static class EasyLocusCoordinates {
        @SerializedName("Latitude")
        public double latitude;

        @SerializedName("Longitude")
        public double longitude;
    }

    @SerializedName("TravelLength")
    public int travelLength;

    @SerializedName("TravelTime")
    public int travelTime;

    @SerializedName("Coordinates")
    public List<EasyLocusCoordinates> coordinates;
}
