/*
 * Turns numeric codes into log text of the form NAME(code). Play services connection codes index
 * SERVICE_ERRORS directly, starting at 0. Activity results are checked against RESULT_OK and
 * RESULT_CANCELED first, and codes from 10001 up index GAMES_RESULTS. Codes outside both tables
 * get an Unknown label but still show their number.
 */
package com.pelsatix.gpgs.result;

import android.app.Activity;

/**
 * Names for Play services connection codes and Play Games activity result codes.
 */
public final class FailureCodes {
    private static final String[] SERVICE_ERRORS = {"SUCCESS", "SERVICE_MISSING", "SERVICE_VERSION_UPDATE_REQUIRED",
            "SERVICE_DISABLED", "SIGN_IN_REQUIRED", "INVALID_ACCOUNT", "RESOLUTION_REQUIRED", "NETWORK_ERROR",
            "INTERNAL_ERROR", "SERVICE_INVALID", "DEVELOPER_ERROR", "LICENSE_CHECK_FAILED"};
    // Play Games activity results start at 10001.
    private static final String[] GAMES_RESULTS = {"RESULT_RECONNECT_REQUIRED", "RESULT_SIGN_IN_FAILED",
            "RESULT_LICENSE_FAILED", "RESULT_APP_MISCONFIGURED", "RESULT_LEFT_ROOM", "RESULT_NETWORK_FAILURE",
            "RESULT_SEND_REQUEST_FAILED", "RESULT_INVALID_ROOM"};

    public static String describeServiceError(int code) {
        // For example, 7 gives NETWORK_ERROR(7), and 42 or -1 gives Unknown service error with the
        // number in brackets.
        return (code >= 0 && code < SERVICE_ERRORS.length ? SERVICE_ERRORS[code] : "Unknown service error") + "(" + code + ")";
    }

    public static String describeActivityResult(int code) {
        // For example, 10002 gives RESULT_SIGN_IN_FAILED(10002), and 10009 falls past the table as
        // Unknown activity result(10009).
        String name = code == Activity.RESULT_OK ? "RESULT_OK" : code == Activity.RESULT_CANCELED ? "RESULT_CANCELED"
                : code >= 10001 && code < 10001 + GAMES_RESULTS.length ? GAMES_RESULTS[code - 10001] : "Unknown activity result";
        return name + "(" + code + ")";
    }
}
