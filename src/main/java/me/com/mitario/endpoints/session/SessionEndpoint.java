/*
 * Builds the driver session requests: password login, phone-based login, token validation and
 * phone validation. Each call starts from prepare with a path, adds device identity and integrity
 * parameters, and passes a fresh result object and the callback to post or get. The rooted flag is
 * worked out locally as "1" or "0", while the SafetyNet flags come from possibly null Booleans
 * through toFlag.
 */
package me.com.mitario.endpoints.session;

import io.fabric.sdk.android.services.common.CommonUtils;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.ValidatePhoneResult;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.managers.AccountManager;
import me.com.mitario.tracking.ads.AdvertisingIdProvider;
import me.com.mitario.utils.AppUtils;

public class SessionEndpoint extends AbstractDriverAPIEndpoint {

    /**
     * Password login uses the "X-ET" scheme and sends the device ids and push id with the
     * integrity flags.
     */
    public void sessionDriver(String password, String gcmId, Boolean ctsProfileMatch, Boolean basicIntegrity, EndpointCallback<SessionDriverResult> callback) {
        prepare("/session/driver")
        .withScheme("X-ET")
        .addParam("imei", AppUtils.getImei(mContext))
        .addParam("driver_device_id", AppUtils.getDriverDeviceId(mContext))
        .addParam("password", password)
        .addParam("gcm_id", gcmId)
        .addParam("idfa", AdvertisingIdProvider.getAdvertisingId())
        .addParam("device_rooted", CommonUtils.isRooted(mContext) ? "1" : "0")
        .addParam("device_safetynet_cts_profile_match", AppUtils.toFlag(ctsProfileMatch))
        .addParam("device_safetynet_basic_integrity", AppUtils.toFlag(basicIntegrity))
        .post(new SessionDriverResult(), callback);
    }

    public void sessionDriverByPhone(String phone, String imei, Boolean ctsProfileMatch, Boolean basicIntegrity, EndpointCallback<SessionDriverResult> callback) {
        // The hash input joins a fixed prefix, the new IMEI, the phone and the stored password
        // with "~" separators; the same password is also sent as its own parameter.
        String plain = "EDAM-20.0.6" + imei + "~" + phone + "~" + AccountManager.getInstance().getPassword();
        prepare("/session/driver-by-phone").
        addParam("hash", AppUtils.hashOf(plain)).
        addParam("phone", phone).
        addParam("password", AccountManager.getInstance().getPassword()).
        addParam("new_imei", imei).
                addParam("device_rooted", CommonUtils.isRooted(mContext) ? "1" : "0").
        addParam("device_safetynet_cts_profile_match", AppUtils.toFlag(ctsProfileMatch)).
        addParam("idfa", AdvertisingIdProvider.getAdvertisingId()).
        addParam("device_safetynet_basic_integrity", AppUtils.toFlag(basicIntegrity)).
        post(new SessionDriverResult(), callback);
    }

    /**
     * Validation is a GET that carries the token as a header and always asks for billing info with
     * info_bill set to "1".
     */
    public void sessionValidate(String token, String gcmId, Boolean ctsProfileMatch, Boolean basicIntegrity, EndpointCallback<SessionValidateResult> callback) {
        prepare("/session/validate")
        .addHeader("token", token)
        .addParam("imei", AppUtils.getImei(mContext))
        .addParam("info_bill", "1")
        .addParam("gcm_id", gcmId)
        .addParam("device_rooted", CommonUtils.isRooted(mContext) ? "1" : "0")
        .addParam("device_safetynet_cts_profile_match", AppUtils.toFlag(ctsProfileMatch))
        .addParam("device_safetynet_basic_integrity", AppUtils.toFlag(basicIntegrity))
        .addParam("idfa", AdvertisingIdProvider.getAdvertisingId())
        .get(new SessionValidateResult(), callback);
    }

    /**
     * Posts only the phone, IMEI and advertising id; its result is a ValidatePhoneResult rather
     * than a session.
     */
    public void sessionValidatePhone(String phone, String imei, EndpointCallback<ValidatePhoneResult> callback) {
        prepare("/driver/validate-phone")
            .addParam("phone", phone)
            .addParam("imei", imei)
            .addParam("idfa", AdvertisingIdProvider.getAdvertisingId())
            .post(new ValidatePhoneResult(), callback);
    }
}
