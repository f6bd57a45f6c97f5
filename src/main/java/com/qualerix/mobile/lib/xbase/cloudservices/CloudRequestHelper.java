/*
 * Builds the parameter map of a cloud skill request, signs it and turns it into JSON. The Builder
 * fills a key-sorted map with intent, domain and the common fields, and build hands a copy of that
 * map to the helper. sign then adds a digest over every entry plus the client secret, and
 * toJsonStr serializes the result. sign must run after all other entries are in place, because
 * entries added later are not covered by the digest.
 */
package com.qualerix.mobile.lib.xbase.cloudservices;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.AppContextHolder;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Request body of the cloud skills: intent, domain and the common params (client, account,
 * device, time, nonce), signed with the app secret.
 */
public final class CloudRequestHelper {

    /**
     * Kept as a TreeMap so iteration runs in key order, which sign relies on to produce the same
     * string for the same entries.
     */
    private final TreeMap<String, String> params;

    private CloudRequestHelper(TreeMap<String, String> params) {
        this.params = params;
    }

    /**
     * Adds "sign": MD5 of the params sorted by key (k=v joined with &) followed by the app secret.
     */
    public CloudRequestHelper sign() {
        // Example: {domain=music, intent=play} gives "domain=music&intent=play" followed directly
        // by the secret, with no separator before it. A second call to sign would include the
        // earlier "sign" entry in the string and then overwrite it.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(AppContextHolder.getClientSecret());
        params.put("sign", md5(sb.toString()));
        return this;
    }

    public String toJsonStr() {
        return JsonUtils.toJson(params);
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 16-byte digest gives 32 characters. If
     * getting the digest or encoding the text throws, an empty string is returned instead.
     */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static final class Builder {
        private final TreeMap<String, String> params = new TreeMap<>();

        public Builder setIntent(String intent) {
            params.put("intent", intent);
            return this;
        }

        public Builder setDomain(String domain) {
            params.put("domain", domain);
            return this;
        }

        public Builder addCommonParams() {
            params.put("clientId", AppContextHolder.getClientId());
            // Missing account or device ids are stored as empty strings. getCurrentDevice returns
            // an empty device rather than null, so only its id can be missing.
            String accountId = RKAccountManager.getInstance().getAccountId();
            params.put("accountId", accountId == null ? "" : accountId);
            String deviceId = DeviceManager2.getInstance().getCurrentDevice().getDeviceId();
            params.put("deviceId", deviceId == null ? "" : deviceId);
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // The millisecond timestamp and a random nonce make each build's signature differ.
            params.put("nonce", UUID.randomUUID().toString());
            return this;
        }

        public CloudRequestHelper build() {
            // The copy keeps later builder calls from changing a helper that is already built.
            return new CloudRequestHelper(new TreeMap<>(params));
        }
    }
}
