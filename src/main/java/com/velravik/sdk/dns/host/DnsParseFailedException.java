/*
 * Unchecked exception carrying only a message, for a DNS parse that failed.
 */
package com.velravik.sdk.dns.host;

public class DnsParseFailedException extends RuntimeException {

    public DnsParseFailedException(String message) {
        super(message);
    }
}
