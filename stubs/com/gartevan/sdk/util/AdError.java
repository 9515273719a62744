// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): the error of a failed ad.
package com.gartevan.sdk.util;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorMsg;
    }
}
