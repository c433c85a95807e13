/*
 * Keeps the whole response body as the URL, unparsed and without any status check.
 */
package me.com.mitario.endpoints.appinfo;

import me.com.mitario.endpoint.EndpointResult;

public class DynamicUrlResult extends EndpointResult {
	public String extractedUrl;

	@Override
	public void parse(String json) throws Exception {
		extractedUrl = json;
	}

}
