package me.com.mitario.facial.recognition;

import android.content.Context;

/**
 * Whether the main screen must open the facial verification before anything else.
 */
public class FaceVerificationChecker {

    private final FacialRecognizer recognizer;

    public FaceVerificationChecker(Context context) {
        recognizer = new FacialRecognizer(context);
    }

    public boolean isVerificationRequired() {
        return recognizer.isVerificationPending();
    }
}
