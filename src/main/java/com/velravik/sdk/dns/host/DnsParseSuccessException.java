/*
 * Unchecked exception used to leave the DNS parse chain, carrying a message and the parsed result,
 * which getResult hands back as given.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseResult;

/**
 * Ends the DNS parse chain with its result.
 */
public class DnsParseSuccessException extends RuntimeException {

    private final DnsParseResult mResult;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        mResult = result;
    }

    public DnsParseResult getResult() {
        return mResult;
    }
}
