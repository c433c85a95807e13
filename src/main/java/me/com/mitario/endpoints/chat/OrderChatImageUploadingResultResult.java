/*
 * Parses an image upload reply with Gson and keeps its image URL. imageUrl stays null when the
 * reply parses to nothing or image_url is empty, so callers can test it for null.
 */
package me.com.mitario.endpoints.chat;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

public class OrderChatImageUploadingResultResult extends EndpointResult {

    public String imageUrl = null;

    @Override
    public void parse(String content) throws Exception {
        ImageUploadingResponse response = ParserUtil.fromJsonType(content, ImageUploadingResponse.class);
        if (response != null && StringUtils.isNotEmpty(response.imageUrl)) {
            imageUrl = response.imageUrl;
        }
    }
}
