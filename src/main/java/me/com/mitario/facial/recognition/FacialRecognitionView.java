package me.com.mitario.facial.recognition;

/**
 * The older face verification screen, as its presenter drives it.
 */
public interface FacialRecognitionView {
    void showSuccess(String message);

    void showFailure(String message);

    void showFailureResId(int resourceId);

    void showError(String message);

    void hideSkipButton();

    void showToast(String msg);

    void onCloseRequested();

    void cancelVerification();

    void openMainActivity();

    void finishFlow();
}
