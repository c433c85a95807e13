/*
 * Gson target for an image upload reply, carrying only the returned image_url field.
 */
package me.com.mitario.endpoints.chat;

import com.google.gson.annotations.SerializedName;

public class ImageUploadingResponse {

    @SerializedName("image_url") public String imageUrl;
}
