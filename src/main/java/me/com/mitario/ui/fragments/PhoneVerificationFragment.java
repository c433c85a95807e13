package me.com.mitario.ui.fragments;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.ValidatePhoneResult;
import me.com.mitario.endpoints.session.SessionEndpoint;
import me.com.mitario.utils.AppUtils;

/**
 * Checks a phone number with the driver API before a registration: a free number lets the
 * registration go on, a taken one goes to onCodeRequested (the registration says it is registered).
 */
public class PhoneVerificationFragment extends Fragment {

    public interface PhoneVerificationListener {
        void onCodeRequested(String email);

        void onRegisterRequested();
    }

    private PhoneVerificationListener listener;

    public static PhoneVerificationFragment newInstance(PhoneVerificationListener listener) {
        PhoneVerificationFragment fragment = new PhoneVerificationFragment();
        fragment.listener = listener;
        return fragment;
    }

    public void verifyPhone(String phone) {
        new SessionEndpoint().sessionValidatePhone(phone, AppUtils.getDeviceImei(EasyApp.getInstance()), (EndpointCallback<ValidatePhoneResult>) result -> {
            if (!result.isSuccess()) {
                Toast.makeText(EasyApp.getInstance(), R.string.error_conection, Toast.LENGTH_LONG).show();
            } else if (result.available) {
                listener.onRegisterRequested();
            } else {
                listener.onCodeRequested(null);
            }
        });
    }
}
