/*
 * Holds named int constants, one per resource name, so code in this package can refer to them
 * without another lookup. Most are plain static final fields set inline with literal values. Four
 * are blank finals that get their values in a static initializer instead. Under Java rules the
 * inline ones are compile-time constants, while the four set in the static block are read from the
 * field at run time.
 */
package com.pelsatix.gpgs;

public final class ResourceIds {

    /**
     * These have constant initializers, so any class reading them takes the value as it stood when
     * that class was compiled; changing one needs those readers recompiled too.
     */
    public static final int app_name = 2130903054;
    public static final int common_google_play_services_enable_button = 2130903057;
    public static final int common_google_play_services_enable_text = 2130903058;
    public static final int common_google_play_services_enable_title = 2130903059;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2130903060;
    public static final int common_google_play_services_install_button = 2130903061;
    public static final int common_google_play_services_install_text_phone = 2130903062;
    public static final int common_google_play_services_install_text_tablet = 2130903063;
    public static final int common_google_play_services_install_title = 2130903064;
    public static final int common_google_play_services_invalid_account_text = 2130903065;
    public static final int common_google_play_services_invalid_account_title = 2130903066;
    public static final int common_google_play_services_needs_enabling_title = 2130903067;
    public static final int common_google_play_services_network_error_text = 2130903068;
    public static final int common_google_play_services_network_error_title = 2130903069;
    public static final int common_google_play_services_notification_needs_installation_title = 2130903070;
    public static final int common_google_play_services_notification_needs_update_title = 2130903071;
    public static final int common_google_play_services_notification_ticker = 2130903072;
    public static final int common_google_play_services_unknown_issue = 2130903073;
    public static final int common_google_play_services_unsupported_date_text = 2130903074;
    public static final int common_google_play_services_unsupported_text = 2130903075;
    public static final int common_google_play_services_unsupported_title = 2130903076;
    public static final int common_google_play_services_update_button = 2130903077;
    public static final int common_google_play_services_update_text = 2130903078;
    public static final int common_google_play_services_update_title = 2130903079;
    public static final int common_signin_button_text = 2130903080;
    public static final int common_signin_button_text_long = 2130903081;
    /**
     * Declared without an initializer, each must be assigned exactly once in the static block
     * below, or the class fails to compile.
     */
    public static final int gamehelper_app_misconfigured;
    public static final int gamehelper_license_failed;
    public static final int gamehelper_sign_in_failed;
    public static final int gamehelper_unknown_error;
    public static final int wallet_buy_button_place_holder = 2130903093;

    static {
        // Runs once when the class is initialized; the order does not matter since no assignment
        // reads another field.
        gamehelper_sign_in_failed = 2130903085;
        gamehelper_license_failed = 2130903084;
        gamehelper_app_misconfigured = 2130903083;
        gamehelper_unknown_error = 2130903086;
    }
}
