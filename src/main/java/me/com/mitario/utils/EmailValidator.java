package me.com.mitario.utils;

import android.util.Patterns;

/**
 * Tells whether a text is an e-mail address.
 */
public class EmailValidator {

    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
