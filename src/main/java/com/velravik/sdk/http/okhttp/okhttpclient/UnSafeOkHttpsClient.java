/*
 * Builds the base client used by OkHttpClientManager, with a small connection pool and a hostname
 * verifier that also accepts IP hosts produced by the DNS substitution in
 * PlatformApiHttpInterceptor.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import com.velravik.sdk.dns.host.DnsManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class UnSafeOkHttpsClient implements
        CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(getAllTrustHostnameVerifier());
        // Keeps at most 5 idle connections, each evicted after 3 seconds idle.
        builder.connectionPool(new ConnectionPool(5, 3, TimeUnit.SECONDS));
        return builder.build();
    }

    private HostnameVerifier getAllTrustHostnameVerifier() {
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                // Falls back to the DNS map only when the platform verifier rejects the hostname:
                // if hostname h equals the IP stored for domain d, the certificate is checked
                // against d instead. A null map, or no matching entry, rejects.
                if (defaultVerifier.verify(hostname, sslSession)) {
                    return true;
                }
                Map<String, String> mapDns = DnsManager.getInstance().getDnsResult();
                if (mapDns != null) {
                    for (Map.Entry<String, String> entry : mapDns.entrySet()) {
                        if (hostname.equals(entry.getValue()) && entry.getKey() != null
                                && defaultVerifier.verify(entry.getKey(), sslSession)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };

    }
}
