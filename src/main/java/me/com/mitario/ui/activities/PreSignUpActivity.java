/*
 * Sends a driver to the screen for the next pre-sign-up step. On each resume it reads the current
 * driver from DriverManager and opens the activity for preSignUpNextStep, or for "chat" swaps the
 * status text for the chat layout in place. A null or unrecognized step leaves the screen
 * unchanged.
 */
package me.com.mitario.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Driver;
import me.com.mitario.profile.BankDetailsActivity;

public class PreSignUpActivity extends AppCompatActivity {

    @BindView(R.id.status)
    TextView mStatus;

    @BindView(R.id.ll_chat)
    LinearLayout mChatLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sign_up);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running this in onResume means returning from a step screen checks the step again and
        // may open the next one.
        Driver driver = DriverManager.getInstance().getDriver();
        navigateToNextStep(driver);
    }

    @OnClick(R.id.chat)
    public void onChatButtonClick(View view) {
        String country = AppConfig.getServiceLocator().getCurrentSession().country;
    }

    private void navigateToNextStep(Driver driver) {
        String step = driver.preSignUpNextStep;

        // A null step would make the string switch throw, so it returns first.
        if (step == null) {
            return;
        }

        // A value matching no case opens nothing and changes no view.
        switch (step) {
            case "documents_upload":
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case "bank_details":
                startActivity(new Intent(this, BankDetailsActivity.class));
                break;
            case "local_information":
                startActivity(new Intent(this, LocalInformationActivity.class));
                break;
            case "training":
                startActivity(new Intent(this, TrainingActivity.class));
                break;
            case "chat":
                // The chat step is shown on this screen instead of starting another activity.
                mStatus.setVisibility(View.GONE);
                mChatLinearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
