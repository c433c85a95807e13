package me.com.mitario.ui.fragments;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog a ride screen keeps open over the ride; the screen dismisses it when it goes.
 */
public class RideDialog extends AlertDialog {

    protected RideDialog(Context context) {
        super(context);
    }
}
