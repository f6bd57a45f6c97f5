// Stand-in for Baidu Map SDK, com.baidu.mapsdkplatform.comapi.map.ak: the map's internal view class (the app only tests children against it).
package com.baidu.mapsdkplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class ak extends View {
    public ak(Context context) {
        super(context);
    }
}
