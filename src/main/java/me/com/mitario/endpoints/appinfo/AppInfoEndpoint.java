/*
 * Sends driver-API requests for the version check, the sign-up field schema and a report of
 * installed competitor apps. Each call builds a request with prepare(path) and may add parameters.
 * It then either runs it with a new result object that parses the reply for the callback, or sends
 * it with no result handling.
 */
package me.com.mitario.endpoints.appinfo;

import java.util.List;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.utils.string.StringUtils;
import me.com.mitario.utils.InstalledAppsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppInfoEndpoint extends AbstractDriverAPIEndpoint {

	public void checkUpdate(EndpointCallback<UpdateCheckResult> callback) {
		prepare("/app/last-version").execute(new UpdateCheckResult(), callback);
	}

	/**
	 * scope is always sign_up, and the caller's service and area code are passed through
	 * unchanged.
	 */
	public void getLocalFields(EndpointCallback<SchemaResult> callback, String serviceParam, String areaCode) {
		prepare("/schema/").addParam("service", serviceParam).addParam("area_code", areaCode).addParam("scope", "sign_up").execute(new SchemaResult(), callback);
	}

	public void publishInstalledCompetitors() {
		// Without a driver token nothing is built or sent.
		if (StringUtils.isEmpty(DriverManager.getInstance().getToken()))
			return;

		String info = null;
		try {
			final List<String> installedCompetitors = InstalledAppsUtil.getInstalledCompetitors();

			final JSONArray array = new JSONArray();
			for (String s : installedCompetitors) {
				array.put(s);
			}

			// For installed apps a and b the payload is {"info":["a","b"]}, and an empty list
			// gives {"info":[]}.
			final JSONObject object = new JSONObject();
			object.put("info", array);

			info = object.toString();
		} catch (Exception e) {
			// Any failure while listing apps or building the JSON drops the report rather than
			// sending it.
			return;
		}

		prepare("/driver/appinfo").addParam("info", info).send();
	}
}
