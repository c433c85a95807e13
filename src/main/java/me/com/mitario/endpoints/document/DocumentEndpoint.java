/*
 * Builds and sends the driver document requests: listing required documents, listing the driver's
 * uploaded documents, uploading or replacing a document image, and changing an expiration date.
 * Each request goes through prepare, which adds app headers and the token, and then through
 * setupRequest, which stamps a timestamp and an HMAC signature and, when given, attaches the JSON
 * body. Uploads first Base64-encode the image file on a background thread and only build and send
 * the request once that work finishes. The reply is parsed by the result object passed to get,
 * post or put.
 */
package me.com.mitario.endpoints.document;

import android.os.AsyncTask;

import com.google.gson.Gson;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.BaseEndpoint;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.document.request.DocumentRequest;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Document;
import me.com.mitario.models.Driver;
import me.com.mitario.utils.FileEncoder;
import me.com.mitario.utils.string.StringUtils;

public class DocumentEndpoint extends BaseEndpoint {

    /**
     * Prefixed to the Base64 text so fileContent is sent as a data URI.
     */
    private static final String IMAGE_BASE_64_HEADER = "data:image/jpeg;base64,";
    /**
     * Sent as the ET-APP-ID header and also mixed into the signed string, so both places must use
     * the same value.
     */
    private static final int VERSION_ID = 1;

    public DocumentEndpoint() {
        super(EasyApp.getInstance(), 3);
    }

    /**
     * Reads the whole image file and encodes it, which is slow for large photos; for that reason
     * it is only called from doInBackground.
     */
    private DocumentRequest createDocumentRequest(String fileFormat, String driverId, Document document) {
        FileEncoder fileEncoder = FileEncoder.getInstance();
        String path = document.file.getAbsolutePath();
        String base64encoding = fileEncoder.getBase64Encoder().encode(path);
        return new DocumentRequest(
                fileFormat,
                IMAGE_BASE_64_HEADER + base64encoding,
                driverId,
                document.type,
                document.getFormattedExpirationDate());
    }

    private void setupRequest(ApiRequest request) {
        setupRequest(request, null);
    }

    public void createDocument(final String driverId,
                               final Document document,
                               final String fileFormat,
                               final EndpointCallback<UploadDocumentResult> callback) {
        // Encoding runs off the main thread; onPostExecute then runs on the main thread, and the
        // request is only prepared and signed there, so its timestamp reflects the moment of
        // sending.
        new AsyncTask<Void, Void, DocumentRequest>() {
            @Override
            protected DocumentRequest doInBackground(Void... params) {
                return createDocumentRequest(fileFormat, driverId, document);
            }

            @Override
            protected void onPostExecute(DocumentRequest documentRequest) {
                ApiRequest request = prepare("/api/driver/documents/create");
                setupRequest(request, documentRequest);
                request.post(new UploadDocumentResult(), callback);
            }
        }.execute();
    }

    /**
     * Uses the current area code in the path and takes service and screen name from the logged-in
     * driver; a driver in pre sign up gets the pre_sign_up list, any other driver gets the profile
     * list.
     */
    public void getAreaDocuments(EndpointCallback<AreaDocumentsResult> callback) {
        String countryCode = AppConfig.ServiceLocator().getAreaCode();
        Driver driver = DriverManager.getInstance().getDriver();
        ApiRequest request = prepare("/api/driver/documents/list/" + countryCode);
        setupRequest(request);
        // An empty service string is turned into null rather than sent empty.
        request.addParam("service", StringUtils.isEmpty(driver.service) ? null : driver.service);
        request.addParam("screen_name", driver.isPreSignUp() ? "pre_sign_up" : "profile");
        request.get(new AreaDocumentsResult(), callback);
    }

    public void getDriverDocuments(EndpointCallback<DriverDocumentsResult> callback) {
        Driver driver = DriverManager.getInstance().getDriver();
        ApiRequest request = prepare("/api/driver/documents/show/" + driver.id + "/permanent");
        setupRequest(request);
        request.addParam("service", StringUtils.isEmpty(driver.service) ? null : driver.service);
        request.addParam("screen_name", driver.isPreSignUp() ? "pre_sign_up" : "profile");
        request.get(new DriverDocumentsResult(), callback);
    }

    /**
     * Every request built here, including the signed ones, passes through this method, so the app
     * id and the token header are present whenever a token exists.
     */
    @Override
    public ApiRequest prepare(String path) {
        ApiRequest request = super.prepare(path);
        request.addHeader("ET-APP-ID", VERSION_ID);
        request.addHeader("User-Agent", "EDAM-20.0.6");
        if (DriverManager.getInstance().getToken() != null) {
            request.addHeader("X-ET", DriverManager.getInstance().getToken());
        }
        return request;
    }

    /**
     * Same flow as createDocument, but it targets the existing document by its id and uses PUT, so
     * document.id must already be set, as UploadDocumentResult or DriverDocumentsResult do.
     */
    public void updateDocument(final String driverId,
                               final Document document,
                               final String fileFormat,
                               final EndpointCallback<UploadDocumentResult> callback) {
        new AsyncTask<Void, Void, DocumentRequest>() {
            @Override
            protected DocumentRequest doInBackground(Void... params) {
                return createDocumentRequest(fileFormat, driverId, document);
            }

            @Override
            protected void onPostExecute(DocumentRequest documentRequest) {
                ApiRequest request = prepare("/api/driver/documents/update/" + document.id);
                setupRequest(request, documentRequest);
                request.put(new UploadDocumentResult(), callback);
            }
        }.execute();
    }

    /**
     * Sends no file, so no background encoding is needed; the two-argument DocumentRequest carries
     * only type and expiration date.
     */
    public void updateDocumentExpirationDate(final String driverId,
                                             final Document document,
                                             EndpointCallback<UploadDocumentResult> callback) {
        ApiRequest request = prepare("/api/driver/documents/date/" + driverId);
        setupRequest(request, new DocumentRequest(document.type, document.getFormattedExpirationDate()));
        request.put(new UploadDocumentResult(), callback);
    }

    // Signs the request with an HMAC over timestamp, version and (optional) JSON body
    private void setupRequest(ApiRequest request, DocumentRequest body) {
        // Timestamp in whole seconds; the same value goes in ET-T and in the signed string.
        long timeStamp = System.currentTimeMillis() / 1000;
        request.addHeader("ET-T", timeStamp);
        String hash;
        if (body != null) {
            // The JSON is serialized once and that same string is both hashed and sent as the
            // body, so the signature matches the bytes sent. For timestamp 1234567890 and version
            // 1 the signed string starts with 12345678901 and is followed by the JSON.
            String json = new Gson().toJson(body);
            hash = HashUtils.generateHmac(timeStamp + String.valueOf(VERSION_ID) + json);
            request.setBody(json);
        } else {
            hash = HashUtils.generateHmac(timeStamp + String.valueOf(VERSION_ID));
        }

        // If generateHmac failed, the hash is null and is passed to addHeader as it is.
        request.addHeader("ET-APP-SECRET", hash);
    }

    /**
     * Unlike the no-argument-service variant, it takes the service from the caller and always asks
     * for the pre_sign_up list, so it does not depend on a loaded driver.
     */
    public void getAreaDocuments(String service, EndpointCallback<AreaDocumentsResult> endpointCallback) {
        String countryCode = AppConfig.ServiceLocator().getAreaCode();
        ApiRequest request = prepare("/api/driver/documents/list/" + countryCode);
        setupRequest(request);
        request.addParam("service", StringUtils.isEmpty(service) ? null : service);
        request.addParam("screen_name", "pre_sign_up");
        request.get(new AreaDocumentsResult(), endpointCallback);
    }
}
