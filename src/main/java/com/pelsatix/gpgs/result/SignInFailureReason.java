/*
 * Pairs a service error code with an optional activity result code, where -100 marks that none was
 * given. toString describes both through FailureCodes and leaves out the second when it is -100.
 */
package com.pelsatix.gpgs.result;

public class SignInFailureReason {
    /**
     * Both constructors overwrite these starting values.
     */
    int serviceErrorCode = 0;
    // -100 means there is no activity result code
    int activityResultCode = -100;

    public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }

    public int getServiceErrorCode() {
        return serviceErrorCode;
    }

    public int getActivityResultCode() {
        return activityResultCode;
    }

    public SignInFailureReason(int serviceErrorCode) {
        // The one-argument form stores -100, so toString leaves out the activity result part.
        this(serviceErrorCode, -100);
    }

    @Override
    public String toString() {
        // With -100 the text ends right after the service error description; any other value adds
        // ",activityResultCode:" and its description before the closing parenthesis.
        return "SignInFailureReason(serviceErrorCode:" + FailureCodes.describeServiceError(serviceErrorCode)
                + (activityResultCode == -100 ? ")" :
                ",activityResultCode:" + FailureCodes.describeActivityResult(activityResultCode) + ")");
    }
}
