package com.velravik.sdk.dns;

import java.util.List;

/**
 * Answer of the DNS service: one entry per domain name.
 */
public class DnsParseResponse {

    public int code;
    public String msg;
    public List<Item> body;

    public static class Item {
        public String domain_name;
        public String ip;
    }
}
