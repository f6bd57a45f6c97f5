package com.velravik.sdk.dns;

import com.velravik.sdk.http.annotation.ApiVersion;

import g.c.a_2;
import g.c.n;
import g.c.v;
import g.c_2;

@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DnsParseInterface {
    @n
    rx.c_2<DnsParseResponse> rxParseDns(@v String url, @a_2 DnsParseRequest dnsParseRequest);

    @n
    c_2<DnsParseResponse> parseDns(@v String url, @a_2 DnsParseRequest dnsParseRequest);
}
