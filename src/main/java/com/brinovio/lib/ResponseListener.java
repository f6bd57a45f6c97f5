package com.brinovio.lib;

import android.content.Context;

/**
 * Gets the body of an answered request, with the method name the request was made for; the body
 * is null when the request failed.
 */
interface ResponseListener {
    void onResponse(String method, String response, Context context);
}
