package com.qualerix.mobile.lib.base.http;

import okhttp3.Dns;

/**
 * Description : If you need to bind a DNS to add your own implementations here
 */
public interface DNS extends Dns {
}
