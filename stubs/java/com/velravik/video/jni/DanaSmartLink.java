// Stand-in for the native smart-link (sound / Wi-Fi pairing) library: no device answers it.
package com.velravik.video.jni;

public class DanaSmartLink {

    public interface SearchCallbackListener {

        void onSearchCallback(String deviceId);

        void onSearchError();
    }
}
