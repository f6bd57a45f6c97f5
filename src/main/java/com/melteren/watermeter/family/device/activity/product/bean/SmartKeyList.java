/*
 * Response that lists smart lock keys on top of the BaseResultBean fields. Each SmartKey holds a
 * key's identifiers, its authorization type and mode codes, its validity times as strings, and a
 * selection flag. getAuthorizationModeStr turns the numeric mode into a localized label, using a
 * Context to resolve the string resources.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class SmartKeyList extends BaseResultBean {
    private List<SmartKey> keyList;

    public List<SmartKey> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<SmartKey> keyList) {
        this.keyList = keyList;
    }

    /**
     * Per-key data; only getAuthorizationModeStr does more than store and return a value.
     */
    public static class SmartKey {

        private int keyId;
        private String authorizationId;
        private int authorizationMode;
        private String endTime;
        private String startTime;
        private int authorizationType;
        /**
         * Defaults to false. Its accessors isCheck and setCheck follow boolean property naming,
         * not the field's name.
         */
        private boolean isCheck;
        private String authorizationKey;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public int getAuthorizationType() {
            return authorizationType;
        }

        public void setAuthorizationType(int authorizationType) {
            this.authorizationType = authorizationType;
        }

        public String getAuthorizationId() {
            return authorizationId;
        }

        public void setAuthorizationId(String authorizationId) {
            this.authorizationId = authorizationId;
        }

        public int getAuthorizationMode() {
            return authorizationMode;
        }

        /**
         * Codes 1 to 4 map to the resources single, for_ever, limit_time and empty. For example,
         * mode 3 returns the text of R.string.limit_time. Any other code, including the default 0,
         * matches no case and returns "".
         */
        public String getAuthorizationModeStr(Context context) {
            // Returned unchanged when no case matches.
            String authorizationModeStr = "";
            switch (authorizationMode) {
                case 1:
                    authorizationModeStr = context.getString(R.string.single);
                    break;
                case 2:
                    authorizationModeStr = context.getString(R.string.for_ever);
                    break;
                case 3:
                    authorizationModeStr = context.getString(R.string.limit_time);
                    break;
                case 4:
                    authorizationModeStr = context.getString(R.string.empty);
                    break;
            }
            return authorizationModeStr;
        }

        public void setAuthorizationMode(int authorizationMode) {
            this.authorizationMode = authorizationMode;
        }


        /**
         * Start and end times are kept as strings; nothing here parses or compares them.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAuthorizationKey() {
            return authorizationKey;
        }

        public void setAuthorizationKey(String authorizationKey) {
            this.authorizationKey = authorizationKey;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
