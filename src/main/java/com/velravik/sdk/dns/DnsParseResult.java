/*
 * Turns a DNS service answer into a domain-to-IP map, built once in the constructor.
 */
package com.velravik.sdk.dns;

import java.util.HashMap;
import java.util.Map;

public class DnsParseResult {

    private final Map<String, String> mDnsResult = new HashMap<>();

    public DnsParseResult(DnsParseResponse response) {
        // A null response, a non-zero code or a null body all leave the map empty.
        if (response != null && response.code == 0 && response.body != null) {
            for (DnsParseResponse.Item item : response.body) {
                // Items without a name or IP are skipped; a repeated domain keeps the IP listed
                // last.
                if (item != null && item.domain_name != null && item.ip != null) {
                    mDnsResult.put(item.domain_name, item.ip);
                }
            }
        }
    }

    /**
     * Returns the internal map itself, not a copy.
     */
    public Map<String, String> getDnsResult() {
        return mDnsResult;
    }
}
