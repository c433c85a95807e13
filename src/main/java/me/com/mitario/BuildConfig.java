package me.com.mitario;

/**
 * The build's settings that a Gradle build would generate. The Adjust app-secret parts are left
 * at 0 here: this build has no Adjust secret, and Adjust then signs nothing.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "me.com.mitario";
    public static final String ADJUST_SECRET_1 = "0";
    public static final String ADJUST_SECRET_2 = "0";
    public static final String ADJUST_SECRET_3 = "0";
    public static final String ADJUST_SECRET_4 = "0";

    private BuildConfig() {}
}
