/*
 * Parses the reply to a document create, update or date change. Only a 201 reply fills document,
 * taking the stored image URL and new id from the message object; for any other status document
 * stays null.
 */
package me.com.mitario.endpoints.document;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.Document;

import org.json.JSONObject;

public class UploadDocumentResult extends EndpointResult {

    public Document document;

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 201) {
            JSONObject responseJson = new JSONObject(content);

            JSONObject messageObject = responseJson.getJSONObject("message");
            document = new Document();
            // Only imageUrl and id are set; type, name and dates of this Document are left at
            // their defaults.
            document.imageUrl = messageObject.getString("s3Url");
            document.id = messageObject.getString("id");
        }
    }
}
