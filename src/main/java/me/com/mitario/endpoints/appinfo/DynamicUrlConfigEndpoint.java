/*
 * Fetches the base URLs for the API, map and uploader services. Each reply goes through
 * DynamicUrlResult, which hands the raw body string to the callback.
 */
package me.com.mitario.endpoints.appinfo;

import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.BaseEndpoint;
import me.com.mitario.endpoint.EndpointCallback;

public class DynamicUrlConfigEndpoint extends BaseEndpoint {

    /**
     * Gives BaseEndpoint the application singleton and 0, and prepare receives full absolute URLs
     * here instead of relative driver-API paths.
     */
    public DynamicUrlConfigEndpoint() {
        super(EasyApp.getInstance(), 0);
    }

    public void getBaseApiUrl(EndpointCallback<DynamicUrlResult> callback) {
        prepare("https://assets.example/live/api/url").execute(new DynamicUrlResult(), callback);
    }

    public void getBaseEmapUrl(EndpointCallback<DynamicUrlResult> callback) {
        prepare("https://assets.example/live/emaps/url").execute(new DynamicUrlResult(), callback);
    }

    public void getBaseUploaderUrl(EndpointCallback<DynamicUrlResult> callback) {
        prepare("https://assets.example/live/uploader/url").execute(new DynamicUrlResult(), callback);
    }

}
