/*
 * Gson model whose videoId field is filled from the JSON key video_url.
 */
package me.com.mitario.endpoints.area.data;

import com.google.gson.annotations.SerializedName;

public class Training {

    @SerializedName("video_url")
    public String videoId;
}
