/*
 * Parses a session validation response: only a 200 body is bound to SessionData, and any other
 * status leaves session null.
 */
package me.com.mitario.endpoints.session;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.session.data.SessionData;
import me.com.mitario.utils.ParserUtil;

import org.json.JSONException;

public class SessionValidateResult extends EndpointResult {

    public SessionData session;

    @Override
    public void parse(String content) throws JSONException {
        int statusCode = getStatusCode();
        if (statusCode == 200) {
            session = ParserUtil.fromJsonType(content, SessionData.class);
        }
    }
}
