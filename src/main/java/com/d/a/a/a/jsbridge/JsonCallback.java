/*
 * Receives the final JSON response of one dispatched call, holding a code, a message and optional
 * data.
 */
package com.d.a.a.a.jsbridge;

import java.io.Serializable;

import org.json.JSONObject;

public interface JsonCallback extends Serializable {
    void onFinish(JSONObject output);
}
