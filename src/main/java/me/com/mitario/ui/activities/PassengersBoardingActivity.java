/*
 * Lets the user mark which listed passengers have boarded and returns the result to the caller.
 * Passengers arrive as a parcelable list extra and feed PassengerAdapter, which reports changes
 * back through SelectionListener; the confirm button is visible only while at least one passenger
 * is checked. Confirming splits the adapter's selection map into boarded and missing lists and
 * returns them with RESULT_OK, while the up arrow just closes.
 */
package me.com.mitario.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.com.mitario.R;
import me.com.mitario.endpoints.ride.data.PassengersBoardData;
import me.com.mitario.ui.adapters.PassengerAdapter;

public class PassengersBoardingActivity extends BaseActivity implements PassengerAdapter.SelectionListener {
    public static final String EXTRA_PASSENGERS = "me.com.mitario.extra.PASSENGERS";
    public static final String EXTRA_PASSENGERS_BOARD_DATA = "me.com.mitario.extra.PASSENGERS_BOARD_DATA";

    @BindView(R.id.confirm_board_button) Button mConfirmButton;
    @BindView(R.id.passengers_list) RecyclerView mPassengersList;

    private PassengerAdapter passengerAdapter;

    @Override
    public void onSelectionChanged() {
        // containsValue(true) holds if any entry is checked, so unchecking the last one hides the
        // button again.
        boolean isAnySelected = passengerAdapter.getSelections().containsValue(true);
        mConfirmButton.setVisibility(isAnySelected ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.confirm_board_button)
    void confirmBoardedCarpoolers() {
        Map<String, Boolean> selections = passengerAdapter.getSelections();

        List<String> boarded = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        // Each key in the map lands in exactly one list, e.g. {p1=true, p2=false} gives boarded
        // [p1] and missing [p2]; order follows the map's iteration.
        for (String p : selections.keySet()) {
            if (selections.get(p)) {
                boarded.add(p);
            } else {
                missing.add(p);
            }
        }

        PassengersBoardData data = new PassengersBoardData();
        data.boarded = boarded;
        data.missing = missing;

        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_PASSENGERS_BOARD_DATA, data);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengers_boarding);
        setupDefaultToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        
        // Without the passengers extra there is nothing to show, so the screen closes before the
        // adapter is created.
        ArrayList passengers = getIntent().getExtras().getParcelableArrayList(EXTRA_PASSENGERS);
        if (passengers == null) {
            finish();
            return;
        }
        passengerAdapter = new PassengerAdapter(this, passengers, this);
        mPassengersList.setLayoutManager(new LinearLayoutManager(this));
        mPassengersList.setAdapter(passengerAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closing without setResult leaves the default canceled result for the caller.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
