/*
 * Response bean that adds an authorization key string to the return code and message inherited
 * from BaseResultBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class AuthResult extends BaseResultBean{
    private String authorizationKey;

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public void setAuthorizationKey(String authorizationKey) {
        this.authorizationKey = authorizationKey;
    }
}
