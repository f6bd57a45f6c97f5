/*
 * Builds an SSL socket factory together with the X509 trust manager that backs it, both checking
 * servers against the platform's default trust store. createSslConfig first reduces the requested
 * protocol to one of the two names in SslProtocols. It then initializes a TrustManagerFactory with
 * no key store and hands its trust managers to a new SSLContext. The context's socket factory and
 * the first X509TrustManager from that same array are returned together in an SslConfig, so the
 * pair always verifies certificates the same way.
 */
package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SslHelper {

    /**
     * Protocol names accepted by createSslConfig; any other name is replaced with PROTOCOL_SSL.
     */
    static final class SslProtocols {
        /**
         * SSL
         */
        static final String PROTOCOL_SSL = "SSL";
        /**
         * TLS
         */
        static final String PROTOCOL_TLS = "TLS";
    }

    /**
     * Result holder for createSslConfig; both fields stay null when building the SSL context
     * fails.
     */
    static final class SslConfig {
        X509TrustManager trustManager;
        SSLSocketFactory socketFactory;
    }


    /**
     * 创建 Https 配置信息
     *
     * @param sslProtocol 协议版本
     */
    static SslConfig createSslConfig(String sslProtocol) {
        // The match is exact and case-sensitive, so null, "", "tls" or "TLSv1.2" all fall back to
        // "SSL".
        if (TextUtils.isEmpty(sslProtocol) || (!sslProtocol.equals(SslProtocols.PROTOCOL_SSL)
                && !sslProtocol.equals(SslProtocols.PROTOCOL_TLS))) {
            sslProtocol = SslProtocols.PROTOCOL_SSL;
        }
        SslConfig config = new SslConfig();
        try {
            SSLContext sslContext = SSLContext.getInstance(sslProtocol);
            //使用系统默认证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Null key managers let SSLContext use its default key management, and a null
            // SecureRandom selects the default source of randomness.
            sslContext.init(getKeyManagers(), trustManagers, null);
            config.socketFactory = sslContext.getSocketFactory();
            // Taken from the same array passed to the context, so this manager matches the socket
            // factory's checks.
            config.trustManager = findX509TrustManager(trustManagers);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // The exception is only printed; the config returned below then has null fields that
            // callers must handle.
            e.printStackTrace();
        }
        return config;
    }

    private static TrustManager[] getTrustManagers() {
        return null;
    }

    private static KeyManager[] getKeyManagers() {
        return null;
    }

    /**
     * 获取证书管理器
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null if the array holds none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * 信任链: 先用系统证书校验, 失败时使用备用信任管理器校验
     */
    private static final class ChainTrustManager implements X509TrustManager {

        private X509TrustManager defaultTrustManager;
        private X509TrustManager fallbackTrustManager;

        private ChainTrustManager(X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            this.defaultTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public final void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            try {/* 检查系统证书信任 */
                defaultTrustManager.checkServerTrusted(x509Certificates, authType);
            } catch (CertificateException ignored) {/* 使用备用信任管理器 */
                fallbackTrustManager.checkServerTrusted(x509Certificates, authType);
            }
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static final class TrustAllManager implements X509TrustManager {

        @Override
        public final void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
