/*
 * Turns the JSON array returned by the area document list call into Document objects keyed by
 * their id_document value. Parsing happens only on HTTP 200. Success is judged by the parsed map
 * alone, so an empty array counts as failure.
 */
package me.com.mitario.endpoints.document;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.Document;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaDocumentsResult extends EndpointResult {

    public Map<String, Document> documents = new HashMap<>();

    /**
     * Ignores the status code: a 200 reply with an empty array, or any non-200 reply, leaves the
     * map empty and reports failure.
     */
    @Override
    public boolean isSuccess() {
        return documents.size() > 0;
    }

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 200) {
            JSONArray responseJson = new JSONArray(content);

            for (int i = 0; i < responseJson.length(); i++) {
                Document doc = new Document();

                JSONObject objectDoc = responseJson.getJSONObject(i);
                // getString and getBoolean throw when a key is missing, so one incomplete entry
                // aborts the whole parse.
                doc.documentName = objectDoc.getString("document_name");
                doc.type = objectDoc.getString("id_document");
                doc.expirationDateEditable = objectDoc.getBoolean("expiration_date_editable");
                doc.mandatory = objectDoc.getBoolean("mandatory");

                // Keyed by document type, so two entries with the same id_document keep only the
                // later one.
                documents.put(doc.type, doc);

            }
        }
    }
}
