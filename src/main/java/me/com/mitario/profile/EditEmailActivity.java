/*
 * Screen for changing the driver's email, acting as the view for an EditEmailPresenter built with
 * an EmailModel and an EmailValidator. Every edit to the field is passed to the presenter, which
 * can turn the send button on or off through setSendEnabled. Pressing send hands the current text
 * to presenter.sendEmail. On a fresh creation the field starts with the email from the EXTRA_EMAIL
 * intent extra.
 */
package me.com.mitario.profile;

import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import me.com.mitario.R;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.utils.EmailValidator;

public class EditEmailActivity extends BaseActivity implements EditEmailContract.View {
    public static final String EXTRA_EMAIL = "me.com.mitario.extra.EMAIL";

    @BindView(R.id.bt_send)   Button mBtSend;
    @BindView(R.id.et_email) EditText mEtEmail;

    private EditEmailContract.Presenter presenter;

    @Override public void closeScreen() {
        finish();
    }

    @Override public void hideLoading() {
        super.dismissLoading();
    }

    @Override public void showLoading() {
        super.showLoading();
    }

    @Override public void setSendEnabled(boolean enabled) {
        mBtSend.setEnabled(enabled);
    }

    @OnClick(R.id.bt_send) public void onButtonSendClicked(View v) {
        presenter.sendEmail(mEtEmail.getText().toString());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The presenter is built before binding because the setText below fires the bound text
        // watcher, which calls presenter.onEmailChanged.
        presenter = new EditEmailPresenter(this, new EmailModel(), new EmailValidator());

        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            // Pega o email passado pela Activity que nos chamou
            String email = getIntent().getStringExtra(EXTRA_EMAIL);
            // This is skipped on recreation so the field keeps the text Android restored. A
            // missing extra gives null, which setText shows as empty.
            mEtEmail.setText(email);
        }
    }

    @OnTextChanged(R.id.et_email) public void onEditTextEmailChanged(Editable s) {
        // Runs on every keystroke and also for the initial setText in onCreate, so the send button
        // state matches the starting email.
        presenter.onEmailChanged(s.toString());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void showConnectionError() {
        // Shows a short toast with the shared connection error string.
        Toast.makeText(this, R.string.error_conection, Toast.LENGTH_SHORT).show();
    }
}
