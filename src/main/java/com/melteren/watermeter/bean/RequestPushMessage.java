/*
 * Request bean whose nested ReParam holds a message string, an int pushType and a list of Integer
 * values in pushObject.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class RequestPushMessage extends BaseRequestBean {
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        private String pushMessage;
        /**
         * Reads 0 when unset.
         */
        private int pushType;
        /**
         * The list has Integer elements, so it may hold nulls; the list itself is stored and
         * returned as given, without copying.
         */
        private List<Integer> pushObject;

        public String getPushMessage() {
            return pushMessage;
        }

        public void setPushMessage(String pushMessage) {
            this.pushMessage = pushMessage;
        }

        public int getPushType() {
            return pushType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public List<Integer> getPushObject() {
            return pushObject;
        }

        public void setPushObject(List<Integer> pushObject) {
            this.pushObject = pushObject;
        }
    }
}
