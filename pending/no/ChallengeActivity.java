/*
 * Builds a native challenge screen from the current Sdk session and its transaction response, then
 * sends the cardholder's answer or a cancellation back through that session. setupViews inflates
 * the layout and fills in labels, images and one input area chosen by ChallengeType (text box,
 * radio group, check boxes or out-of-band instructions; HTML returns early). It also wires the
 * submit, resend, cancel and expand controls and starts a timeout timer. verify and cancel show a
 * progress dialog on the UI thread, then call submitChallenge on a worker thread, and report the
 * outcome to the Sdk listener or open the next challenge screen. Worker threads post an empty
 * message to handler, which dismisses and clears progressDialog on the main looper. handleTimeout
 * reads that same field, so it skips timing out while a submission is in flight.
 */
package no;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nsoftware.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.SDKToolbarLayout;
import com.nsoftware.ipworks3ds.sdk.customization.UiCustomization;
import com.nsoftware.ipworks3ds.sdk.customization.a_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import base.BaseActivity;
import compat.ColorResolver;
import protocol.SdkException;
import protocol.Transaction;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;
import threeds.client.sdk.flow.core.ChallengeType;
import threeds.client.sdk.flow.core.FlowHelper;
import threeds.client.sdk.flow.core.Sdk;
import threeds.client.sdk.flow.core.Session;
import util.BufferSizer;

public class ChallengeActivity extends BaseActivity {
    /**
     * One shared LayoutParams object, given to every radio group, radio button and check box built
     * below, and to every instance of this activity.
     */
    public static LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Radio buttons get id baseViewId + index, so the third item gets 5002 and a checked id minus
     * 5000 gives back the item's index.
     */
    public static int baseViewId = 5000;

    /**
     * Static cache handed to every ImageLoader created here, so it outlives any one activity
     * instance and is shared by the issuer and payment-system images.
     */
    public static final Map<String, Bitmap> imageCache = new HashMap<>();
    /**
     * Set by showProgress and reset to null by ChallengeHandler. handleTimeout treats a showing
     * dialog as a submission in progress.
     */
    public CertEntry progressDialog;
    /**
     * Stays true until cancel or verify begins, so onPause shows its toast only when the user
     * leaves without acting.
     */
    public boolean showPauseToast = true;
    /**
     * Created at most once by startTimer, stopped by handleTimeout, and stopped and cleared by
     * onDestroy.
     */
    public Timer pollTimer = null;
    public static final String lineSeparator = System.getProperty(BufferSizer.decode(378, 14, 2));
    /**
     * Replaces the two-character sequence backslash followed by n, not a real newline, with
     * lineSeparator: the text a\nb becomes "a", the separator, then "b". A null value throws
     * NullPointerException.
     */
    public static String replaceNewlines(String value) {
        return value.replace("\\n", lineSeparator);
    }

    /**
     * Handler's no-argument constructor binds to the looper of the constructing thread, which for
     * an activity is the main thread, so dismissal runs there even when the message comes from a
     * worker thread.
     */
    public final Handler handler = new ChallengeHandler(this);
    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity
     * reachable. Every message, whatever its what value, dismisses the dialog.
     */
    public static class ChallengeHandler extends Handler {
        public WeakReference<ChallengeActivity> activityRef;

        public ChallengeHandler(ChallengeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                ChallengeActivity activity = activityRef.get();
                if (activity != null && activity.progressDialog != null) {
                    // dismissing may throw; any exception is ignored
                    if (activity.progressDialog.isShowing()) {
                        try {
                            activity.progressDialog.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                    // Cleared even when the dialog was not showing, so later checks in
                    // handleTimeout see no dialog. Repeated messages are harmless once the field
                    // is null.
                    activity.progressDialog = null;
                }
            }
        }
    }

    /**
     * A resend has no answer text, so verify gets null and isResend true, which selects the resend
     * branch instead of setChallengeText.
     */
    public void resend(BaseActivity activity) {
        this.verify(null, activity, true);
    }

    public void submitAnswer(String text, BaseActivity activity) {
        this.verify(text, activity, false);
    }

    /**
     * Slot 1 puts the icon on the left, 0 puts it on the right, and any other value removes all
     * four compound drawables. setCompoundDrawables draws with the drawable's own bounds, so
     * bounds must be set first, as setupViews does.
     */
    public final void setCompoundDrawable(TextView tv, Drawable icon, int iconPlacement) {
        if (iconPlacement == 1) {
            tv.setCompoundDrawables(icon, null, null, null);
        } else if (iconPlacement == 0){
            tv.setCompoundDrawables(null, null, icon, null);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Stops the pause toast and shows the dialog on the calling thread, which must be the UI
     * thread. The session call and submission then run on a worker thread. The finally block
     * always dismisses the dialog and finishes the activity, even after the early return on a
     * failed config call.
     */
    public void cancel(final BaseActivity activity) {
        this.showPauseToast = false;
        this.showProgress(activity);
        new Thread() {
            @Override
            public void run() {
                try {
                    Sdk sdk = Sdk.instance;
                    Session session = sdk.getSession();
                    try {
                        session.config(BufferSizer.decode(180, 33, 56));
                    } catch (SdkException e) {
                        Sdk.instance.reportException(e);
                        return;
                    }
                    // On failure submitChallenge has already reported the error and posted a
                    // dismiss message, and the finally block posts a second one, which the handler
                    // tolerates. On success the listener gets onCancelled.
                    boolean submitResult = submitChallenge(ChallengeActivity.this.handler);
                    if (!submitResult) {
                        sdk.reportFailure(BufferSizer.decode(213, 50, 15));
                    } else {
                        sdk.getListener().onCancelled();
                    }
                } finally {
                    sendHandlerMessage(ChallengeActivity.this);
                    activity.finish();
                }
            }
        }.start();
    }

    /**
     * Every lookup below depends on the layout set here, so the order matters. Any exception
     * aborts the rest and is passed to onRuntimeError by the outer catch, which can leave a partly
     * built screen.
     */
    public void setupViews(final BaseActivity activity, final Context c, View.OnClickListener clickListener) {
        try {
            Sdk sdk = Sdk.instance;
            final Session session = sdk.getSession();
            ChallengeType type = FlowHelper.getChallengeType();
            if (type == ChallengeType.HTML)
                return;
            // A default UiCustomization is created once and stored on the Sdk, so later calls and
            // screens read the same object.
            if (sdk.uiCustomization == null)
                sdk.uiCustomization = new UiCustomization();
            UiCustomization uiCustomization = sdk.uiCustomization;
            a_2 uiCustomizationDetails = uiCustomization.d();
            // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            activity.setContentView(Layouts.challenge);
            BufferSizer.applyWindowSettings(activity.getWindow(), activity.getIntent());

            setupCancelButton(activity);

            String colorCode = uiCustomization.a();
            // The parsed value is a colour int, despite the variable name. A null code or a failed
            // parse leaves the layout's own background.
            if (colorCode != null) {
                Integer resId = BufferSizer.parseColor(colorCode);
                if (resId != null) {
                    activity.findViewById(Ids.rootLayout).setBackgroundColor(resId);
                }
            }

            String imageURL = session.getIssuerImageUrl();
            ImageView imageLoader = activity.findViewById(Ids.issuerImage);
            // The URL getters must not return null. An empty string skips loading and leaves the
            // ImageView as laid out.
            if (imageURL.length() > 0) {
                new ImageLoader(imageLoader, imageCache).execute(imageURL);
            }

            imageURL = session.getPaymentSystemImageUrl();
            imageLoader = activity.findViewById(Ids.paymentSystemImage);
            if (imageURL.length() > 0) {
                new ImageLoader(imageLoader, imageCache).execute(imageURL);
            }

            LinearLayout layout = activity.findViewById(Ids.mainLayout);
            TextView view = layout.findViewById(Ids.headerText);

            Transaction transaction = session.transaction;
            // With no transaction the header is empty. Otherwise challengeInfoHeader's value is
            // shown and styled as INFO_HEADER.
            view.setText(transaction == null ? "" : transaction.response.challengeInfoHeader.getValue());
            BufferSizer.styleLabel(view, BufferSizer.getLabelFont(uiCustomizationDetails, UiCustomization.LabelType.INFO_HEADER), uiCustomizationDetails.d(UiCustomization.LabelType.INFO_HEADER), BufferSizer.getLabelTextSize(uiCustomizationDetails, UiCustomization.LabelType.INFO_HEADER), BufferSizer.getLabelTextStyle(uiCustomizationDetails, UiCustomization.LabelType.INFO_HEADER), uiCustomizationDetails.e(), uiCustomizationDetails.i(UiCustomization.LabelType.INFO_HEADER));

            LinearLayout infoLayout = activity.findViewById(Ids.infoLayout);
            TextView infoView = infoLayout.findViewById(Ids.infoText);

            transaction = session.transaction;
            infoView.setText(replaceNewlines(transaction == null ? "" : transaction.response.challengeInfoText.getValue()));
            BufferSizer.applyLabelCustomization(uiCustomizationDetails, infoView, UiCustomization.LabelType.INFO_TEXT);

            transaction = session.transaction;
            // The indicator image stays only when the value is exactly "Y". A missing transaction
            // yields "", so the image is removed.
            if (!(transaction == null ? "" : transaction.response.challengeInfoTextIndicator.getValue()).equals("Y")) {
                infoLayout.removeView((ImageView)activity.findViewById(Ids.infoTextIndicator));
            }

            view = layout.findViewById(Ids.infoLabel);

            transaction = session.transaction;
            String text = transaction == null ? "" : transaction.response.challengeInfoLabel.getValue();
            // The label view is removed when the text is null or empty, so no blank row remains.
            if (text == null || text.length() == 0) {
                layout.removeView(view);
            } else {
                view.setText(text.replace("\\n", lineSeparator));
                BufferSizer.applyLabelCustomization(uiCustomizationDetails, view, UiCustomization.LabelType.INFO_LABEL);
            }

            LinearLayout entryLayout = activity.findViewById(Ids.entryLayout);
            // TEXT gets a full-width single-line box with 20 px left padding. Its text is read
            // elsewhere when submitAnswer is called.
            if (type == ChallengeType.TEXT) {
                EditText txt = new EditText(c);
                txt.setText("");
                txt.setMaxLines(1);
                txt.setSingleLine();
                txt.setPadding(20, txt.getPaddingTop(), txt.getPaddingRight(), txt.getPaddingBottom());
                Drawable drawable = ColorResolver.getDrawable(c, Drawables.editTextBackground);
                txt.setBackground(drawable);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                txt.setLayoutParams(layoutParams);
                BufferSizer.applyTextBoxCustomization(uiCustomization.e(), txt);
                entryLayout.addView(txt);
            } else if (type == ChallengeType.SINGLE_SELECT) {
                // The activity must implement this listener, or the cast throws and the outer
                // catch reports it. z1 receives the challenge data, or null without a transaction,
                // and B1 returns the choices.
                ClientSingleSelectorChallengeListener uiChallenge =
                        (ClientSingleSelectorChallengeListener) activity;
                transaction = session.transaction;
                uiChallenge.z1(transaction != null ? transaction.getChallengeData() : null);
                String[] items = uiChallenge.B1();
                // A null list of choices aborts setup with a RuntimeException, which the outer
                // catch reports.
                if (items == null)
                    throw new RuntimeException(BufferSizer.decode(0, 55, 78));
                RadioGroup group = new RadioGroup(c);
                group.setLayoutParams(wrapParams);
                String colorString = uiCustomizationDetails.d(UiCustomization.LabelType.SELECTION_LIST);
                Integer resId = BufferSizer.parseColor(colorString);
                if (resId != null)
                    entryLayout.setBackgroundColor(resId);
                // Each choice becomes a radio button inside one group, so only one can be checked.
                // Its id comes from baseViewId plus its position.
                for (int i = 0; i < items.length; i++) {
                    String selection = items[i];
                    RadioButton button = new RadioButton(c);
                    button.setLayoutParams(wrapParams);
                    button.setText(selection);
                    button.setId(baseViewId + i);
                    BufferSizer.applyLabelCustomization(uiCustomizationDetails, button, UiCustomization.LabelType.SELECTION_LIST);
                    group.addView(button);
                }
                entryLayout.addView(group);
            } else if (type == ChallengeType.MULTI_SELECT) {
                // Check boxes go straight into entryLayout, with no group and no ids, so any
                // number can be checked. Their order follows the items array.
                ClientMultiSelectChallengeListener uiChallenge =
                        (ClientMultiSelectChallengeListener) activity;
                transaction = session.transaction;
                uiChallenge.z1(transaction != null ? transaction.getChallengeData() : null);
                String[] items = uiChallenge.B1();
                if (items == null)
                    throw new RuntimeException(BufferSizer.decode(55, 55, 33));
                CheckBox[] checkBoxes = new CheckBox[items.length];
                for (int i = 0; i < items.length; i++) {
                    checkBoxes[i] = new CheckBox(c);
                    checkBoxes[i].setLayoutParams(wrapParams);
                    checkBoxes[i].setText(items[i]);
                    BufferSizer.applyLabelCustomization(uiCustomizationDetails, checkBoxes[i], UiCustomization.LabelType.SELECTION_LIST);
                    entryLayout.addView(checkBoxes[i]);
                }
                String colorString = uiCustomizationDetails.d(UiCustomization.LabelType.SELECTION_LIST);
                Integer resId = BufferSizer.parseColor(colorString);
                if (resId != null)
                    entryLayout.setBackgroundColor(resId);
            } else if (type == ChallengeType.OOB) {
                ClientOutOfBandChallengeListener uiChallenge =
                        (ClientOutOfBandChallengeListener)activity;
                // When z1 returns true and the instruction is non-empty, the info text is
                // replaced. The null check avoids a second removal when the indicator was already
                // dropped above.
                if (uiChallenge.z1()) {
                    String instruction = session.getOobInstruction();
                    if (instruction.length() > 0) {
                        infoView.setText(replaceNewlines(instruction));
                        if (infoLayout.findViewById(Ids.infoTextIndicator) != null) {
                            infoLayout.removeView((ImageView)activity.findViewById(Ids.infoTextIndicator));
                        }
                    }
                }
            }

            Button button = layout.findViewById(Ids.submitButton);

            // OOB screens use the continue label and CONTINUE style, and all others use the submit
            // label and SUBMIT style. The caller's click listener handles the press for both.
            if (type == ChallengeType.OOB) {
                transaction = session.transaction;
                button.setText(transaction == null ? "" : transaction.response.oobContinueLabel.getValue());
                BufferSizer.applyButtonCustomization(uiCustomization.b(UiCustomization.ButtonType.CONTINUE), button);
            } else {
                transaction = session.transaction;
                button.setText(transaction == null ? "" : transaction.response.submitAuthenticationLabel.getValue());
                BufferSizer.applyButtonCustomization(uiCustomization.b(UiCustomization.ButtonType.SUBMIT), button);
            }
            button.setOnClickListener(clickListener);

            Button resendButton = layout.findViewById(Ids.resendButton);

            transaction = session.transaction;
            final String resendInfo = transaction == null ? "" : transaction.response.resendInformationLabel.getValue();
            // The resend button appears only for TEXT challenges with a non-empty label. Otherwise
            // it is removed from buttonLayout.
            if (type == ChallengeType.TEXT && resendInfo.length() > 0) {
                resendButton.setText(resendInfo);

                Display display = getWindowManager().getDefaultDisplay();
                 Point size = new Point();
                 display.getSize(size);
                 // Landscape means width exceeds height, for example 1920 by 1080. Each button
                 // then gains 20 px of margin on its facing side.
                 boolean isLandscape = size.x > size.y;
                 // extra spacing between the two buttons in landscape
                 if (isLandscape) {
                     ((ViewGroup.MarginLayoutParams)resendButton.getLayoutParams()).leftMargin += 20;
                     ((ViewGroup.MarginLayoutParams)button.getLayoutParams()).rightMargin += 20;
                 }
            } else {
                ((LinearLayout) activity.findViewById(Ids.buttonLayout)).removeView(resendButton);
            }

            // Pressing resend runs verify with isResend true on a worker thread.
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChallengeActivity.this.resend(activity);
                }
            });
            BufferSizer.applyButtonCustomization(uiCustomization.b(UiCustomization.ButtonType.RESEND), resendButton);

            final CheckBox whilelistCheckbox = layout.findViewById(Ids.whitelistCheckbox);
            // The checkbox is kept only with non-empty whitelisting text. Toggling it writes the
            // state to the current transaction, and an SdkException there is only printed.
            if (session.getWhitelistingText().length() > 0) {
                whilelistCheckbox.setText(session.getWhitelistingText());
                whilelistCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                        try {
                            Transaction transaction = session.transaction;
                            if (transaction != null) {
                                transaction.setWhitelisted(state);
                            }
                        } catch (SdkException e) {
                            e.printStackTrace();
                        }
                    }
                });
                BufferSizer.applyLabelCustomization(uiCustomizationDetails, whilelistCheckbox, UiCustomization.LabelType.WHITELIST);
            } else
                layout.removeView(whilelistCheckbox);

            layout = activity.findViewById(Ids.expandableLayout);
            final TextView whyTextLabel = layout.findViewById(Ids.whyLabel),
                    whyTextInfo = layout.findViewById(Ids.whyText),
                    expandableTextLabel = layout.findViewById(Ids.expandLabel),
                    expandableTextInfo = layout.findViewById(Ids.expandText);

            // The placement code is passed unchanged to setCompoundDrawable, where 1 means left, 0
            // means right and anything else means no icon.
            final int iconPlacement = uiCustomization.c();
            final Drawable arrowDownDrawable = c.getResources().getDrawable(Drawables.arrowDown),
                            arrowUpDrawable = c.getResources().getDrawable(Drawables.arrowUp);
            // drawables that are not bitmaps (e.g. vectors) get 30x30 bounds
            int arrowDownWidth = 30, arrowDownHeight = 30;
            int arrowUpWidth = 30, arrowUpHeight = 30;
            // A BitmapDrawable gets bounds equal to its bitmap's pixel size. Any other drawable
            // keeps 30 by 30. Bounds are needed because setCompoundDrawables does not size
            // drawables itself.
            if (arrowDownDrawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) arrowDownDrawable).getBitmap();
                arrowDownWidth = bitmap.getWidth();
                arrowDownHeight = bitmap.getHeight();
            }
            if (arrowUpDrawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) arrowUpDrawable).getBitmap();
                arrowUpWidth = bitmap.getWidth();
                arrowUpHeight = bitmap.getHeight();
            }
            arrowDownDrawable.setBounds(0, 0, arrowDownWidth, arrowDownHeight);
            arrowUpDrawable.setBounds(0, 0, arrowUpWidth, arrowUpHeight);

            // The why section starts collapsed with the down arrow. Each click toggles the text
            // between GONE and VISIBLE and swaps the arrow, and an INVISIBLE state matches neither
            // branch, so nothing changes.
            if (session.getWhyInfoLabel().length() > 0) {
                setCompoundDrawable(whyTextLabel, arrowDownDrawable, iconPlacement);
                whyTextLabel.setText(session.getWhyInfoLabel());
                whyTextLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (whyTextInfo.getVisibility() == View.VISIBLE) {
                            applyDrawable(ChallengeActivity.this, whyTextLabel, arrowDownDrawable, iconPlacement);
                            whyTextInfo.setVisibility(View.GONE);
                        } else if (whyTextInfo.getVisibility() == View.GONE) {
                            applyDrawable(ChallengeActivity.this, whyTextLabel, arrowUpDrawable, iconPlacement);
                            whyTextInfo.setVisibility(View.VISIBLE);
                        }
                    }
                });
                transaction = session.transaction;
                String instruction = transaction == null ? "" : transaction.response.whyInfoText.getValue();
                whyTextInfo.setText(replaceNewlines(instruction));
                whyTextInfo.setVisibility(View.GONE);
            } else {
                layout.removeView(whyTextLabel);
                layout.removeView(whyTextInfo);
            }

            // Same collapse and expand behaviour as the why section. The centred gravity and 20 px
            // icon padding for both labels are set only in this branch, so without an expand label
            // the why label keeps its defaults.
            if (session.getExpandInfoLabel().length() > 0) {
                setCompoundDrawable(expandableTextLabel, arrowDownDrawable, iconPlacement);
                expandableTextLabel.setText(session.getExpandInfoLabel());
                expandableTextLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expandableTextInfo.getVisibility() == View.VISIBLE) {
                            applyDrawable(ChallengeActivity.this, expandableTextLabel, arrowDownDrawable, iconPlacement);
                            expandableTextInfo.setVisibility(View.GONE);
                        } else if (expandableTextInfo.getVisibility() == View.GONE) {
                            applyDrawable(ChallengeActivity.this, expandableTextLabel, arrowUpDrawable, iconPlacement);
                            expandableTextInfo.setVisibility(View.VISIBLE);
                        }
                    }
                });
                transaction = session.transaction;
                String instruction = transaction == null ? "" : transaction.response.expandInfoText.getValue();
                expandableTextInfo.setText(replaceNewlines(instruction));
                expandableTextInfo.setVisibility(View.GONE);
                whyTextLabel.setGravity(Gravity.CENTER_VERTICAL);
                expandableTextLabel.setGravity(Gravity.CENTER_VERTICAL);
                whyTextLabel.setCompoundDrawablePadding(20);
                expandableTextLabel.setCompoundDrawablePadding(20);

            } else {
                layout.removeView(expandableTextLabel);
                layout.removeView(expandableTextInfo);
            }

            BufferSizer.applyLabelCustomization(uiCustomizationDetails, whyTextLabel, UiCustomization.LabelType.WHY_INFO);
            BufferSizer.applyLabelCustomization(uiCustomizationDetails, whyTextInfo, UiCustomization.LabelType.WHY_INFO_TEXT);
            BufferSizer.applyLabelCustomization(uiCustomizationDetails, expandableTextLabel, UiCustomization.LabelType.EXPANDABLE_INFO);
            BufferSizer.applyLabelCustomization(uiCustomizationDetails, expandableTextInfo, UiCustomization.LabelType.EXPANDABLE_INFO_TEXT);

            // The soft keyboard stays hidden when the screen opens, even for a TEXT challenge,
            // until the user taps the box.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Started last, after the screen is built. startTimer creates its timer only when none
            // exists.
            startTimer(activity, session);
        } catch (Exception e) {
            Sdk.instance.getListener().onRuntimeError(new SdkError(BufferSizer.decode(110, 4, 51), BufferSizer.describe(e)));
        }
    }

    /**
     * Static bridge used by the expand and why click listeners to reach the instance method.
     */
    public static void applyDrawable(ChallengeActivity activity, TextView view, Drawable icon, int iconPlacement) {
        activity.setCompoundDrawable(view, icon, iconPlacement);
    }

    public void setupCancelButton(final BaseActivity activity) {
        SDKToolbarLayout.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChallengeActivity.this.cancel(activity);
            }
        });
    }

    /**
     * Any message makes ChallengeHandler dismiss and clear the progress dialog. The what value 0
     * carries no meaning there.
     */
    public static void sendHandlerMessage(ChallengeActivity activity) {
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * Runs on the Timer's own thread, not the UI thread.
     */
    public static void runTimeoutCheck(ChallengeActivity challengeActivity, BaseActivity activity, Session session) {
        challengeActivity.handleTimeout(activity, session);
    }

    /**
     * Acts only when no dialog is showing and the session timeout has reached 0 or below. Timeout
     * 0 cancels, and timeout 5 does nothing until a later check. cancel is posted to the UI thread
     * because it shows a dialog, and the timer is stopped so the check does not repeat.
     */
    public final void handleTimeout(final BaseActivity activity, Session session) {
        ProgressDialog progressDialog = this.progressDialog;
        if ((progressDialog == null
                || !progressDialog.isShowing())
                && session.getTimeout() <= 0) {
            Sdk sdk = Sdk.instance;
            String timeoutString = BufferSizer.decode(263, 54, 20);
            Session activeSession = sdk.session;
            if (activeSession != null)
                activeSession.log(1, timeoutString, Sdk.tag);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChallengeActivity.this.cancel(activity);
                }
            });
            Timer timer = pollTimer;
            if (timer != null)
                timer.cancel();
        }
    }

    @Override
    public void onPause() {
        if (this.showPauseToast) {
            Context applicationContext = Sdk.instance.context;
            if (applicationContext != null) {
                String text = applicationContext.getResources().getString(Strings.pauseMessage);
                if (text.length() > 0) {
                    Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no timeout check can run against a destroyed activity, and clears the
        // field so startTimer could create a new one.
        Timer pollTimer = this.pollTimer;
        if (pollTimer != null) {
            pollTimer.cancel();
            this.pollTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the timeout at once on return, so a screen resumed after its deadline cancels
        // without waiting for the next timer tick.
        Sdk sdk = Sdk.instance;
        Session session = sdk.getSession();
        this.handleTimeout(this, session);
    }

    @Override
    public void onBackPressed() {
        this.cancel(this);
    }

    public void postResult(String transId, String result) {
        // Reports completion to the Sdk listener with the transaction id and the transStatus value
        // passed in by verify.
        Sdk.instance.getListener().onCompleted(new RideOfferEventsManager(transId, result));
    }

    /**
     * Returns true when no SdkException occurs, including when there is no transaction and nothing
     * is sent. On failure it logs, posts a dismiss message, and reports by error code. Codes above
     * 1000 go to onTimeout or onProtocolError, and lower codes go to onRuntimeError. With no
     * listener it returns false without reporting.
     */
    public static boolean submitChallenge(Handler handler) {
        final Session session = Sdk.instance.getSession();
        // Defaults to 1 when the config read fails, so the onTimeout branch then needs a
        // successful read of 0 or less.
        int retryIn = 1;
        try {
            Transaction transaction = session.transaction;
            if (transaction != null) {
                transaction.sendChallenge();
            }
            return true;
        } catch (SdkException exception) {
            Sdk sdkHandle = Sdk.instance;
            sdkHandle.logError(BufferSizer.describe(exception));
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }

            ResultHandler resultHandler = sdkHandle.getListener();
            if (resultHandler == null)
                return false;

            if (exception.errorCode > 1000) {
                try {
                    String retryIn2 = session.config(BufferSizer.decode(317, 22, 37));
                    retryIn = Integer.parseInt(retryIn2);
                } catch (SdkException ignored) {
                }
                // Code 1402 with a retry value of 0 reports a timeout. Code 1402 with a value of
                // 3, or any other code above 1000, builds a protocol error.
                if (retryIn <= 0 && exception.errorCode == 1402) {
                    resultHandler.onTimeout();
                } else {
                    String message = "";
                    String details = "";
                    String temp = "";
                    try {
                        message = session.config(BufferSizer.decode(339, 9, 15));
                        details = session.config(BufferSizer.decode(348, 16, 17));
                        temp = session.config(BufferSizer.decode(364, 11, 107));
                    } catch (SdkException ignored) {
                    }
                    // With no configured message, the message becomes the error code, for example
                    // "1405", and the exception description is appended to the third field.
                    if (message.length() == 0) {
                        message = (text.StringUtil.newBuilder("").append(exception.errorCode)).toString();
                        temp = text.StringUtil.newBuilder(temp).append(BufferSizer.describe(exception)).toString();
                    }
                    ErrorInfo errorInfo = new ErrorInfo(session.getTransactionId(), message, details, temp);
                    resultHandler.onProtocolError((new ErrorDialog(session.getTransactionId(), errorInfo)));
                }
            } else {
                resultHandler.onRuntimeError(new SdkError(exception));
            }

            return false;
        }
    }

    /**
     * The first check waits the session timeout in seconds, for example 300 gives 300000 ms, then
     * repeats every second. A negative timeout makes schedule throw IllegalArgumentException,
     * which setupViews reports.
     */
    public void startTimer(final BaseActivity activity, final Session session) {
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runTimeoutCheck(ChallengeActivity.this, activity, session);
                }
            }, 1000L * session.getTimeout(), 1000L);
        }
    }

    /**
     * Looks up buttons inside mainLayout and tolerates missing views. Resend is touched only for
     * TEXT, the only type that keeps that button.
     */
    public void disableButtons(BaseActivity activity) {
        LinearLayout buttonLayout = activity.findViewById(Ids.mainLayout);
        if (buttonLayout == null)
            return;
        Button submitButton = (Button)buttonLayout.findViewById(Ids.submitButton);
        if (submitButton != null) {
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        }
        if (ChallengeType.TEXT == FlowHelper.getChallengeType()) {
            Button resendButton = (Button) buttonLayout.findViewById(Ids.resendButton);
            if (resendButton != null) {
                resendButton.setEnabled(false);
                resendButton.setClickable(false);
            }
        }
    }

    /**
     * Must run on the UI thread. The field is set before show, so handleTimeout sees it right
     * away.
     */
    public final void showProgress(BaseActivity activity) {
        CertEntry dialog = new CertEntry(activity);
        dialog.setMode(1);
        this.progressDialog = dialog;
        dialog.show();
    }

    /**
     * Disables the buttons and shows the dialog before the worker thread starts, so a second tap
     * cannot start a parallel submission. The session is prepared for OOB, resend or text, the
     * challenge is submitted, and then either the result is posted or the next challenge screen
     * opens.
     */
    public void verify(final String text, final BaseActivity activity, final boolean isResend) {
        final Session session = Sdk.instance.getSession();
        this.showPauseToast = false;
        this.disableButtons(activity);
        this.showProgress(activity);
        Status.clear(4);
        Status.clear(1);
        new Thread() {
            @Override
            public void run() {
                try {
                    boolean isOob = ChallengeType.OOB == FlowHelper.getChallengeType();

                    try {
                        if (isOob) {
                            session.setOobContinue(true);
                        } else if (isResend) {
                            session.config(BufferSizer.decode(114, 21, 7));
                        } else {
                            Transaction transaction = session.transaction;
                            if (transaction != null) {
                                transaction.setChallengeText(text);
                            }
                        }
                    } catch (SdkException e) {
                        Sdk.instance.reportException(e);
                        sendHandlerMessage(ChallengeActivity.this);
                        return;
                    }

                    try {
                        boolean submitResult = submitChallenge(ChallengeActivity.this.handler);
                        // On failure the error is already reported, so the activity just finishes.
                        // The finally block below still runs before the return.
                        if (!submitResult){
                            activity.finish();
                            return;
                        }
                    } finally {
                        // The resend cleanup call runs whether submission succeeded or failed, and
                        // its exceptions are ignored. The OOB continue flag is always cleared.
                        if (isResend) {
                            try {
                                session.config(BufferSizer.decode(135, 20, 63));
                            } catch (Exception ignored) {
                            }
                        }
                        session.setOobContinue(false);
                    }

                    sendHandlerMessage(ChallengeActivity.this);

                    Transaction transaction = session.transaction;
                    // A missing transaction counts as complete and posts an empty status.
                    // Otherwise challengeCompletionInd decides between posting the result and
                    // starting the next challenge activity with request code 1.
                    if (transaction == null ? true : transaction.response.challengeCompletionInd) {
                        Transaction current = session.transaction;
                        postResult(session.getTransactionId(), current == null ? "" : current.response.transStatus.getValue());
                    } else {
                        Intent result = BufferSizer.createChallengeIntent(activity);
                        if (isOob) {
                            result.putExtra(BufferSizer.decode(155, 21, 17), true);
                        }
                        activity.startActivityForResult(result, 1);
                    }
                    activity.finish();
                }
                catch (Exception e) {
                    Sdk.instance.getListener().onRuntimeError(new SdkError(BufferSizer.decode(176, 4, 62), BufferSizer.describe(e)));
                }
            }
        }.start();
    }
}
