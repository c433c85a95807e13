/*
 * Shows a payment confirmation for a ride. It plays a success sound once and writes the
 * upper-cased charge text with the passenger name. It then loads the payment method and value from
 * the content URI given as the intent's data. onCreate hides the content behind a tinted progress
 * bar and starts a cursor loader, and onLoadFinished fills in the method label and formatted
 * value, then fades the content in. The back key and the button both end the screen with
 * RESULT_OK, and the sound player is released by its completion listener or by onDestroy,
 * whichever runs first.
 */
package me.com.mitario.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import me.com.mitario.R;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.models.Area;
import me.com.mitario.provider.payment.PaymentLimits;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.AppUtils;

public class PaymentShareInAppActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Intent extra with the name shown after the charge text; onCreate turns a missing extra into
     * an empty string.
     */
    public static final String EXTRA_PASSENGER_NAME="me.com.mitario.extra.PASSENGER_NAME";
    private Uri rideUri;
    private String passengerName;
    private Area area;
    private CurrencyFormatter fareRules;
    /**
     * Starts true so that the first showLoading(false) in onCreate gets past the early return in
     * animateContentVisibility and really hides the content.
     */
    private boolean contentVisible=true;
    private Toolbar toolbar;
    private ScrollView container;
    private ProgressBar progress;
    private TextView valueView;
    private TextView paymentMethodView;
    /**
     * Both the completion listener and onDestroy set this to null right after release, so the null
     * check in onDestroy stops a second release.
     */
    private MediaPlayer player;
    // Projection and column indexes of the payment query
    private interface InAppColumns{
        String[] PROJECTION=new String[]{
                "payment_method",
                "payment_value"
        };
        int paymentMethodIndex=0;
        int valueIndex=1;
        int valueIndexAlt=1;
    }
    private Spannable buildChargeText(){
        // passengerName is non-null only after onCreate has replaced a missing extra with an empty
        // string, so this must run after that step.
        String name=passengerName.toUpperCase();
        String templateText=getString(R.string.charge).toUpperCase()+" ";
        String template=templateText+name;
        // An empty name gives equal start and end, so nothing gets styled.
        int start=templateText.length();
        int end=start+name.length();
        Spannable text=new SpannableString(template);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the name takes the size and
        // bold, but text appended after it does not.
        text.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }
    /**
     * Turns the raw stored method into a key through PaymentLimits, then looks up its label among
     * the current area's payment methods, so area must already be set by onCreate.
     */
    private String getPaymentMethodName(String method){
        method=PaymentLimits.toPaymentMethodKey(method);
        return AppUtils.getPaymentMethodLabel(area.paymentMethods,method);
    }
    /**
     * Looks up the toolbar only while the field is still null and makes it the support action bar
     * if the layout has one. Without it the field stays null, and the next call retries.
     */
    private Toolbar ensureToolbar(){
        if(toolbar==null){
            toolbar=(Toolbar)findViewById(R.id.toolbar_actionbar);
            if(toolbar!=null){
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }
    @Override
    public void setContentView(int layoutResID){
        super.setContentView(layoutResID);
        ensureToolbar();
    }
    /**
     * Passing true reveals the content and hides the progress bar; passing false does the reverse.
     * The second argument is true here, so each switch fades.
     */
    private void showLoading(boolean show){
        animateContentVisibility(show,true);
    }
    private void animateContentVisibility(boolean animate,boolean inAppPaymentDone){
        // A request for the state already shown does nothing, so repeated calls don't restart the
        // fades.
        if(contentVisible==animate){
            return;
        }
        contentVisible=animate;
        if(animate){
            if(inAppPaymentDone){
                progress.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                container.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
            }
            else{
                progress.clearAnimation();
                container.clearAnimation();
            }
            progress.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
        else{
            if(inAppPaymentDone){
                progress.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                container.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
            }
            else{
                progress.clearAnimation();
                container.clearAnimation();
            }
            progress.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id,Bundle args){
        // Reads only the two projected columns for the ride URI, with no selection or sort order;
        // onLoadFinished uses just the first row.
        return new CursorLoader(this,rideUri,InAppColumns.PROJECTION,null,null,null);
    }
    public void finishWithOk(){
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void onBackPressed(){
        finishWithOk();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_share_in_app);
        Intent intent=getIntent();
        rideUri = intent.getData();
        passengerName=intent.getStringExtra(EXTRA_PASSENGER_NAME);
        if(passengerName==null){
            passengerName="";
        }
        area= ServiceLocator.getInstance().getCurrentArea();
        fareRules= ServiceLocator.getInstance().getCurrencyFormatter();
        container=(ScrollView)findViewById(R.id.container);
        progress=(ProgressBar)findViewById(R.id.progress);
        valueView=(TextView)findViewById(R.id.value);
        paymentMethodView=(TextView)findViewById(R.id.payment_method);
        int color= ResourcesCompat.getColor(getResources(),R.color.light_yellow,null);
        progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        player=MediaPlayer.create(this,R.raw.successful_payment);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp){
                // Frees the player once playback ends, and nulling the field tells onDestroy that
                // nothing is left to release.
                mp.release();
                player=null;
            }
        });
        player.start();
        TextView chargeToText=(TextView)findViewById(R.id.charge_passenger);
        chargeToText.setText(buildChargeText());
        Button button=(Button)findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finishWithOk();
            }
        });
        // Runs after the views are found. contentVisible is still true, so this hides the content
        // and shows the progress bar until the data arrives.
        showLoading(false);
        getSupportLoaderManager().initLoader(1,null,this);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader,Cursor data){
        // An empty cursor returns here and leaves the progress bar showing.
        if(!data.moveToFirst()){
            return;
        }
        String paymentMethod=data.getString(InAppColumns.paymentMethodIndex);
        double value=data.getDouble(InAppColumns.valueIndex);
        paymentMethodView.setText(getPaymentMethodName(paymentMethod));
        valueView.setText(fareRules.format(value,true));
        // Fades the progress bar out and the filled content in. A later delivery leaves visibility
        // alone, because contentVisible is already true.
        showLoading(true);
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader){}
    @Override
    protected void onDestroy(){
        if(player!=null){
            player.release();
            player=null;
        }
        super.onDestroy();
    }
}
