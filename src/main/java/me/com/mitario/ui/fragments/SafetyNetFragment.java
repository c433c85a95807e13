/*
 * Runs a SafetyNet device attestation from a fragment with no view, attached under TAG to a host
 * that implements SafetyNetListener. getFromFragment or getFromActivity finds or adds the
 * fragment. onAttach then takes the listener from the parent fragment, or from the activity when
 * there is none. onCreate builds an auto-managed GoogleApiClient and reports that the check has
 * started. When the client connects, the fragment sends a nonce and checks the returned JWS on the
 * device: the certificate chain must be trusted, the leaf must be named attest.android.com, and
 * the signature must verify. The two payload flags then go to onSafetyNetResult, and the failure
 * paths go to onSafetyNetFailed.
 */
package me.com.mitario.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.com.mitario.EasyApp;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafetyNetFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // Constants
    private static final String TAG = SafetyNetFragment.class.getSimpleName();

    // Member Variables
    private GoogleApiClient googleApiClient;
    /**
     * Supplies the 24 random bytes that start each nonce, so no two requests send the same nonce.
     */
    private SecureRandom random = new SecureRandom();
    /**
     * Set in onAttach, which runs before onCreate. Every later callback reports through it.
     */
    private SafetyNetListener listener;

    // region Public Interface
    public static <ParentFragment extends Fragment & SafetyNetListener>
    SafetyNetFragment getFromFragment(ParentFragment parent) {
        // The generic bound makes the parent implement SafetyNetListener at compile time. Adding
        // the fragment to the child manager makes getParentFragment return this parent in
        // onAttach.
        return findOrAddFragment(parent.getChildFragmentManager());
    }

    public static <ParentActivity extends FragmentActivity & SafetyNetListener>
    SafetyNetFragment getFromActivity(ParentActivity parent) {
        // In the activity's manager there is no parent fragment, so onAttach falls back to the
        // activity context as the listener.
        return findOrAddFragment(parent.getSupportFragmentManager());
    }

    /**
     * Searches only the activity's fragment manager, so a fragment added through getFromFragment
     * is not found here.
     */
    public static void removeFromActivity(FragmentActivity parent) {
        removeFragment(parent.getSupportFragmentManager());
    }
    // endregion

    // region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildGoogleApiClient();
        // The started callback fires as soon as the client is built, before any connection or
        // attestation.
        listener.onSafetyNetStarted();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each connection of the auto-managed client starts a fresh attestation request.
        requestAttestation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the hosting activity as the listener.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            try {
                listener = (SafetyNetListener) parentFragment;
            } catch (ClassCastException cce) {
                throw new ClassCastException("Parent fragment must implement OnSafetyNetListener");
            }
        } else {
            try {
                listener = (SafetyNetListener) context;
            } catch (ClassCastException cce) {
                throw new ClassCastException("Activity must implement OnSafetyNetListener");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The callbacks are unregistered before disconnecting, so no further onConnected or
        // failure calls reach a detached fragment.
        googleApiClient.unregisterConnectionCallbacks(this);
        googleApiClient.unregisterConnectionFailedListener(this);
        googleApiClient.disconnect();
        googleApiClient = null;
    }

    private static SafetyNetFragment findOrAddFragment(FragmentManager fragmentManager) {
        SafetyNetFragment safetyNetFragment =
                (SafetyNetFragment) fragmentManager.findFragmentByTag(TAG);
        // Reusing the tagged instance keeps a repeated call from adding a second fragment and a
        // second attestation. commitAllowingStateLoss lets the add run even after the host has
        // saved its state.
        if (safetyNetFragment == null) {
            safetyNetFragment = new SafetyNetFragment();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(safetyNetFragment, TAG);
            // The commit is scheduled rather than run at once, so the returned fragment may not be
            // attached yet.
            ft.commitAllowingStateLoss();
        }
        return safetyNetFragment;
    }

    public static void removeFragment(FragmentManager fragmentManager) {
        SafetyNetFragment safetyNetFragment =
                (SafetyNetFragment) fragmentManager.findFragmentByTag(TAG);
        if (safetyNetFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(safetyNetFragment);
            ft.commitAllowingStateLoss();
        }
    }
    // endregion

    // region Private Methods

    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder googleApiClientBuilder =
                new GoogleApiClient.Builder(getContext());
        googleApiClientBuilder.addApi(SafetyNet.API);
        // enableAutoManage ties the connection to the activity's lifecycle and registers this
        // fragment as the failure listener, so onConnectionFailed receives connection errors.
        googleApiClientBuilder.enableAutoManage(getActivity(), this);
        googleApiClientBuilder.addConnectionCallbacks(this);
        googleApiClient = googleApiClientBuilder.build();
    }

    private void requestAttestation() {
        String nonceData = AppUtils.getNonceData(getActivity());
        // Without app nonce data no request is made, and the listener hears of the failure at
        // once.
        if (StringUtils.isEmpty(nonceData)) {
            listener.onSafetyNetFailed();
            return;
        }
        byte[] nonce = buildNonce(nonceData);

        SafetyNetClient safetyNetClient = SafetyNet.getClient(EasyApp.getInstance());

        Task<SafetyNetApi.AttestationResponse> task = null;
        // Call the SafetyNet attestation API, which returns a JWS message.
        if (nonce != null) {
            // A null nonce leaves task null, so neither the success handler nor the failure
            // handler is attached.
            task = safetyNetClient.attest(nonce, "YOUR_SAFETYNET_API_KEY");
        }
        if (task != null) {
            // Each outcome ends in exactly one listener call: the success path goes through JWS
            // verification, and the failure path goes straight to onSafetyNetFailed.
            task.addOnSuccessListener(result -> handleResponse(result));
            task.addOnFailureListener(exception -> handleError(exception));
        }
    }

    private byte[] buildNonce(String nonceData) {

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // Example: the 24 random bytes followed by a 10-byte nonceData give a 34-byte nonce.
        // getBytes uses the platform default charset.
        byte[] nonce = new byte[24];
        random.nextBytes(nonce);
        try {
            bs.write(nonce);
            bs.write(nonceData.getBytes());
        } catch (IOException e) {
            return null;
        }
        return bs.toByteArray();
    }

    private void handleResponse(SafetyNetApi.AttestationResponse result) {

        String jwsResult = result.getJwsResult();

        // A null JWS, a malformed JWS or an unverifiable one makes parseResponse return null,
        // which is reported as failure.
        SafetyNetResponse response = parseResponse(jwsResult);
        if (response != null) {
            listener.onSafetyNetResult(response.ctsProfileMatch, response.basicIntegrity);
        } else {
            listener.onSafetyNetFailed();
        }
    }

    private void handleError(Exception e) {

        listener.onSafetyNetFailed();
    }

    private SafetyNetResponse parseResponse(String jwsResult) {
        if (jwsResult == null) {
            return null;
        }
        // A compact JWS has the form header.payload.signature. The dot is escaped because split
        // takes a regex, so "a.b.c" gives three parts and any other count is rejected.
        final String[] jwtParts = jwsResult.split("\\.");

        if (jwtParts.length == 3 && isSignedByAttestationService(jwtParts)) {
            // The payload is read only after the signature check passes. fromJson maps its
            // ctsProfileMatch and basicIntegrity keys.
            String decodedPayload = new String(Base64.decode(jwtParts[1], Base64.URL_SAFE));
            return SafetyNetResponse.fromJson(decodedPayload);
        } else {
            return null;
        }
    }

    /**
     * The JWS is signed, with its header's alg, by the first certificate of its header's x5c chain;
     * the platform trusts that chain and its leaf is issued to attest.android.com.
     */
    private boolean isSignedByAttestationService(String[] jwtParts) {
        try {
            // The header is decoded with the URL-safe Base64 alphabet. The x5c certificate entries
            // below use the standard alphabet.
            JSONObject header = new JSONObject(new String(Base64.decode(jwtParts[0], Base64.URL_SAFE)));
            JSONArray x5c = header.getJSONArray("x5c");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate[] chain = new X509Certificate[x5c.length()];
            for (int i = 0; i < chain.length; i++) {
                chain[i] = (X509Certificate) certificateFactory.generateCertificate(
                        new ByteArrayInputStream(Base64.decode(x5c.getString(i), Base64.DEFAULT)));
            }
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the platform's default trust anchors. checkServerTrusted
            // throws a CertificateException for an untrusted chain, and the catch below turns that
            // into false.
            trustManagerFactory.init((KeyStore) null);
            ((X509TrustManager) trustManagerFactory.getTrustManagers()[0]).checkServerTrusted(chain, "RSA");
            Collection<List<?>> leafNames = chain[0].getSubjectAlternativeNames();
            // Each alternative name is a two-item list [type, value], and type 2 is a DNS name.
            // The list equals an entry only when the leaf carries exactly that DNS name.
            if (leafNames == null || !leafNames.contains(Arrays.asList(2, "attest.android.com"))) {
                return false;
            }
            // RS256 is SHA256withRSA; an alg of another family names no Signature, and fails.
            String alg = header.getString("alg");
            Signature signature = Signature.getInstance(alg.startsWith("RS") ? "SHA" + alg.substring(2) + "withRSA" : alg);
            // The leaf's public key verifies the signature over the header and payload exactly as
            // they were received, joined by a dot, without re-encoding them.
            signature.initVerify(chain[0]);
            signature.update((jwtParts[0] + "." + jwtParts[1]).getBytes(StandardCharsets.US_ASCII));
            // A mismatched signature makes verify return false rather than throw.
            return signature.verify(Base64.decode(jwtParts[2], Base64.URL_SAFE));
        } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
            // A missing x5c or alg, a certificate that fails to parse, a bad algorithm name or a
            // Base64 decode error (an IllegalArgumentException) all count as unsigned.
            return false;
        }
    }
    // endregion

    // region Listener Interface
    public interface SafetyNetListener {

        /**
         * Called from onCreate once the client is built.
         */
        void onSafetyNetStarted();

        /**
         * Called when nonce data is missing, when the connection fails, when the attestation task
         * fails, or when the response can't be verified or parsed.
         */
        void onSafetyNetFailed();

        /**
         * Both flags come from the payload of a JWS whose signature has been verified.
         */
        void onSafetyNetResult(boolean ctsProfileMatch, boolean basicIntegrity);
    }
    // endregion

    // region Callbacks
    @Override
    public void onConnectionSuspended(int i) {}


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection ends the attempt with a failure report.
        listener.onSafetyNetFailed();
    }
    // endregion

    private static class SafetyNetResponse implements Serializable {

        /**
         * These field names must match the payload's JSON keys for ParserUtil to fill them.
         */
        public boolean ctsProfileMatch;
        public boolean basicIntegrity;

        public static SafetyNetResponse fromJson(String json) {
            return ParserUtil.parse(json, SafetyNetResponse.class);
        }
    }
}
