package com.melteren.watermeter.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void savedValuesAreReadBackFromTheConfigFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.saveString(context, "token", "abc123");
        PreferenceUtils.saveInt(context, "userRole", 3);

        assertEquals("abc123", PreferenceUtils.getString2(context, "token"));
        assertEquals(3, PreferenceUtils.getInt2(context, "userRole"));
        assertEquals("none", PreferenceUtils.getStringOrDefault(context, "missing", "none"));
    }
}
