package me.com.mitario.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the older activities.
 */
public class BaseActivity extends AppCompatActivity {
}
