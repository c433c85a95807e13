/*
 * Parses the driver's uploaded documents from a JSON array into Document objects keyed by
 * documentId. Each entry gets id, type, name, image link and mandatory flag, plus an expiration
 * date when one is given. The entry that reports itself as the profile picture is also kept
 * separately.
 */
package me.com.mitario.endpoints.document;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.Document;
import me.com.mitario.utils.string.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverDocumentsResult extends EndpointResult {

    /**
     * Keyed by document type; a repeated type keeps the last entry read.
     */
    public Map<String, Document> documents = new HashMap<>();
    /**
     * Stays null when no entry is a profile picture; with several, the last one wins.
     */
    public Document profilePicture;

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 200) {
            JSONArray responseJson = new JSONArray(content);
            for (int i = 0; i < responseJson.length(); i++) {
                Document doc = new Document();

                JSONObject documentJson = responseJson.getJSONObject(i);
                doc.id = documentJson.getString("id");
                doc.type = documentJson.getString("documentId");
                doc.documentName = documentJson.getString("name");
                doc.imageUrl = documentJson.getString("link");

                // Read before checking emptiness because getString throws on a missing key; an
                // empty string leaves expirationDate unset instead of failing the date parse.
                String expirationDate = documentJson.getString("expirationDate");
                doc.mandatory = documentJson.getBoolean("mandatory");
                if (!StringUtils.isEmpty(expirationDate)) {
                    // A value that does not match getDateFormat throws a ParseException and stops
                    // the parse of the remaining entries.
                    doc.expirationDate = getDateFormat().parse(expirationDate);
                }

                if (doc.isProfilePicture()) {
                    profilePicture = doc;
                }

                documents.put(doc.type, doc);
            }
        }
    }
}
