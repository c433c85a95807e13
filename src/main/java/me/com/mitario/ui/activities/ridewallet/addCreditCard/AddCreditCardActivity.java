package me.com.mitario.ui.activities.ridewallet.addCreditCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.com.mitario.R;
import me.com.mitario.core.base.BaseActivity;
import me.com.mitario.ui.activities.GraphScreens;
import me.com.mitario.ui.wallettopup.creditcard.AddCreditCardFragmentArgs;

/**
 * Paying a top-up of the given amount with a card (the app's add-card screen).
 */
public class AddCreditCardActivity extends BaseActivity {

    private static final String EXTRA_AMOUNT = "me.com.mitario.extra.AMOUNT";

    public static void start(Context context, String amount) {
        context.startActivity(new Intent(context, AddCreditCardActivity.class).putExtra(EXTRA_AMOUNT, amount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GraphScreens.show(this, R.navigation.main_maps_ride_navigation, R.id.addCreditCardFragment,
                    new AddCreditCardFragmentArgs(getIntent().getStringExtra(EXTRA_AMOUNT)).toBundle());
        }
    }
}
