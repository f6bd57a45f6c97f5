// Stand-in for Alibaba Cloud Push (EMAS), com.alibaba.sdk.android.push.register.MiPushRegister: registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String xiaomiAppId, String xiaomiAppKey) {
    }
}
