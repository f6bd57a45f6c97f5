package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import g.c.a_2;
import g.c.n;

import rx.c_2;

/**
 * Host and ApiVersion select the server; %1s in the path is a format placeholder for client_id.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "rom-server.example")
public interface RomCheckInterface {

    @n(a = "/v5/device?client_id=%1s&token=")
    c_2<RomCheckResponse> checkRom(@a_2 RomCheckRequest request);
}
