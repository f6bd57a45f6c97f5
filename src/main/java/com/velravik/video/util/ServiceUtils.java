package com.velravik.video.util;

import app.VelravikApplication;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class ServiceUtils {
    /**
     * Returns true if GooglePlayService is available or only needs a version update, false otherwise.
     */
    public static boolean isGooglePlayServicesAvailable() {
        int googleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(VelravikApplication.getContext());
        // An outdated but installed Play Services counts as available. Missing, disabled or
        // invalid installs return false.
        if (googleAvailable == ConnectionResult.SUCCESS || googleAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            return true;
        } else {
            return false;
        }
    }

}
