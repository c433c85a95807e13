/*
 * Shows the settings layout with a toolbar acting as the action bar and an up arrow, and reports a
 * settings-screen view to analytics when created. Overriding setContentView makes sure the toolbar
 * is found and installed as soon as a layout is set. That happens before onCreate asks for the
 * support action bar.
 */
package me.com.mitario.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;

public class SettingsActivity extends AppCompatActivity {
  // ---------------------------------------------------------------------//
  // Members
  // ---------------------------------------------------------------------//
  private Toolbar toolbar;

  // ---------------------------------------------------------------------//
  // Private Methods
  // ---------------------------------------------------------------------//
  private Toolbar ensureToolbar() {
    // The lookup runs once and is cached. If the layout has no view with this id, null is returned
    // and the lookup is retried on the next call.
    if (toolbar == null) {
      toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
      if (toolbar != null) {
        setSupportActionBar(toolbar);
      }
    }
    return toolbar;
  }

  // ---------------------------------------------------------------------//
  // Overridden Methods
  // ---------------------------------------------------------------------//
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);

    // Needs an action bar to exist at this point. setContentView above provides one through
    // ensureToolbar when the layout contains the toolbar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    AnalyticsTracker.getInstance().trackSettingsScreen();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs after the layout is inflated, because findViewById can only see views once the content
    // is set.
    ensureToolbar();
  }
}
