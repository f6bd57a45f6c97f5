/*
 * Request for replying to feedback, with the reply fields nested in reParam rather than placed on
 * the request itself.
 */
package com.melteren.watermeter.bean;

public class FeedbackReply extends BaseRequestBean {
    /**
     * Null until set, so a request built without setReParam carries no feedBackId or handleRemark
     * at all.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        private int feedBackId;
        private String handleRemark;

        public int getFeedBackId() {
            return feedBackId;
        }

        public void setFeedBackId(int feedBackId) {
            this.feedBackId = feedBackId;
        }

        public String getHandleRemark() {
            return handleRemark;
        }

        public void setHandleRemark(String handleRemark) {
            this.handleRemark = handleRemark;
        }
    }
}
