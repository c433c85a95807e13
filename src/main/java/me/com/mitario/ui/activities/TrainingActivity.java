/*
 * Shows the training video for the driver's area in a WebView. The send button records the
 * driver's completed pre-sign-up step on the server. onCreate fetches the training by area id and
 * sets the stepper indicator from the driver's sign-up progress, and onResume enables JavaScript
 * and loads the video again. A send click patches the driver, and on success fetches the updated
 * driver, stores it in DriverManager and finishes.
 */
package me.com.mitario.ui.activities;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoualy.stepperindicator.StepperIndicator;

import java.util.HashMap;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.area.AreaEndpoint;
import me.com.mitario.endpoints.area.TrainingResult;
import me.com.mitario.endpoints.area.data.Training;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.driver.DriverInfoResult;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Driver;

public class TrainingActivity extends BaseActivity {

    /**
     * Joined with YOUTUBE_PREFIX, the video id and HTML_SUFFIX into one page holding a fixed 1120
     * by 730 embedded player.
     */
    private static final String HTML_PREFIX = "<html><body><center><iframe width=\"1120\" height=\"730\"";
    private static final String YOUTUBE_PREFIX = " src=\"https://www.youtube.com/embed/";
    private static final String HTML_SUFFIX =
        "\" frameborder=\"0\" allowfullscreen></iframe></center></body></html>";


    @BindView(R.id.webviewvideo)
    WebView mWebView;
    @BindView(R.id.btSend)
    Button mButton;
    @BindView(R.id.step_indicator)
    StepperIndicator mStepIndicator;

    private Training training;
    private DriverEndpoint driverEndpoint;
    private AreaEndpoint areaEndpoint;

    private void loadVideo() {
        // Called from both onCreate's callback and onResume. It does nothing until the training
        // has arrived, so whichever call comes after that loads the page.
        if(training != null){
            Point size = new Point();
            this.getWindowManager().getDefaultDisplay().getSize(size);
            // Overview mode with a wide viewport scales the fixed-width player down to fit the
            // screen.
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            String frameVideo = HTML_PREFIX + YOUTUBE_PREFIX + training.videoId + HTML_SUFFIX;
            mWebView.loadData(frameVideo, "text/html", "utf-8");
        }
    }

    private EndpointCallback<DriverInfoResult> driverInfoCallback = new EndpointCallback<DriverInfoResult>() {
        @Override
        public void onResult(DriverInfoResult driverResult) {
            // The screen finishes only when a driver comes back. Otherwise it stays open.
            Driver driver = driverResult.driver;
            if(driver != null){
                DriverManager.getInstance().setDriver(driver);
                finish();
            }
        }
    };

    private EndpointCallback<EndpointResult> patchCallback = new EndpointCallback<EndpointResult>() {
        @Override
        public void onResult(EndpointResult endpointResult) {
            // Loading is hidden before the follow-up retrieveDriver call, so no indicator shows
            // while the driver is fetched.
            hideLoading();
            if(endpointResult.isSuccess()){
                driverEndpoint.retrieveDriver(driverInfoCallback);
            } else{
                showErrorMessage(R.string.error_conection);
            }
        }
    };

    private HashMap<String, Object> buildPreSignUpParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the driver's preSignUpNextStep as the completed step. A current driver is
        // required, which onButtonSendClick checks before calling this.
        params.put("completed_pre_sign_up_step", DriverManager.getInstance().getDriver().preSignUpNextStep);
        return params;
    }

    public void hideLoading() {
        super.dismissLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    public void showErrorMessage(int msgErrorRes){
        Toast.makeText(this, msgErrorRes, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btSend)
    public void onButtonSendClick(View view){
        showLoading();

        // With no driver the patch is skipped and DriverManager handles the missing driver.
        if(DriverManager.getInstance().getDriver() == null){
            DriverManager.getInstance().handleMissingDriver();
        } else{
            driverEndpoint.patchDriver(buildPreSignUpParams(), patchCallback);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_training);
        ButterKnife.bind(this);

        driverEndpoint = new DriverEndpoint();
        areaEndpoint = new AreaEndpoint();
        // The request is asynchronous. The training field stays null, and loadVideo does nothing,
        // until a successful result arrives.
        areaEndpoint.getTraining(new EndpointCallback<TrainingResult>() {
            @Override
            public void onResult(TrainingResult trainingResult) {
                if (trainingResult.isSuccess()) {
                    training = trainingResult.training;

                    loadVideo();
                }
            }
        }, AppConfig.getInstance().getAreaId());

        Driver driver = DriverManager.getInstance().getDriver();

        // The indicator is set only when there are at least two sign-up steps. Otherwise the
        // layout's defaults remain.
        if(driver != null && driver.getSignUpStepCount() >= 2){
            mStepIndicator.setStepCount(driver.getSignUpStepCount());
            mStepIndicator.setCurrentStep(driver.getSignUpStepIndex());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // JavaScript is enabled on each resume before loading, so the embedded player's scripts
        // can run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        loadVideo();
    }
}
