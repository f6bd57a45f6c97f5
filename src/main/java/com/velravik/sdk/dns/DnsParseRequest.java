/*
 * A DNS query request whose body lists the app's API, policy and blob domain names, read from
 * configuration in that order. The command name "QueryA" and the page index go to the base class.
 * The body is built in a field initializer, so it is rebuilt after the superclass constructor on
 * every instantiation.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DnsParseRequest extends V3BaseRequest {

    private Body body = initBody();

    public DnsParseRequest(int page_index) {
        super("QueryA", page_index);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        List<String> domain_name;
    }

    private Body initBody() {
        Body body = new Body();
        List<String> applist = new ArrayList<>();
        try {
            applist.add(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext()));
            applist.add(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext()));
            applist.add(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext()));
        } catch (DanaConfigVerifyError e) {
            e.printStackTrace();
        }
        body.domain_name = applist;
        return body;
    }
}
