/*
 * Checks each hostname by delegating to the platform's default HttpsURLConnection verifier;
 * HttpClient installs it only in debug builds.
 */
package com.qualerix.mobile.lib.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
    final HttpClient outer;

    TrustAllHostnameVerifier(HttpClient outer) {
        this.outer = outer;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
