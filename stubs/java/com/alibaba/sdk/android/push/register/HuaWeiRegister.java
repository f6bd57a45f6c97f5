// Stand-in for Alibaba Cloud Push (EMAS) Huawei channel registration: does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
