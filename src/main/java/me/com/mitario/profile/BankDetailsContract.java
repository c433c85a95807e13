package me.com.mitario.profile;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.models.Field;

/**
 * The bank details form, built from the fields the server describes.
 */
public interface BankDetailsContract {

    interface BankDetailsView {
        void addInputField(Field field);

        void showField(Field field);

        void fillValues(Map<Field, String> data);

        HashMap<Field, String> collectValues();

        void showStepProgress(int stepCount, int currentStep);

        void hideProgress();

        void showMessage(int id);
    }

    interface BankDetailsPresenter {
        void start();

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        void onSendClicked();

        int getRequestCode(Field field);

        String getFieldIndex(int requestCode);

        void setSelectedValue(int requestCode, String value);
    }
}
