package me.com.mitario.ui.activities;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import me.com.mitario.R;
import me.com.mitario.utils.DialogUtils;

/**
 * The base of the older activities: one progress dialog for the loading state, and
 * the screen's toolbar (a view with the id toolbar) as its action bar.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissLoading() {
        DialogUtils.dismiss(progressDialog);
    }

    public void hideLoading() {
        dismissLoading();
    }

    protected void setupDefaultToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setToolbarVisibility(int visibility) {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
    }
}
