/*
 * Retrofit endpoint that POSTs a DNS query as a JSON body to a URL given per call, returned either
 * as an Observable or as a Call.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.http.annotation.ApiVersion;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DnsParseInterface {
    @POST
    rx.Observable<DnsParseResponse> rxParseDns(@Url String url, @Body DnsParseRequest dnsParseRequest);

    @POST
    Call<DnsParseResponse> parseDns(@Url String url, @Body DnsParseRequest dnsParseRequest);
}
