/*
 * Request bean for a paged query whose page number and page size live in the nested ReParamBean
 * under reParam.
 */
package com.melteren.watermeter.bean;

public class QueryUserFeedback extends BaseRequestBean {
    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    /**
     * A nested class of its own, separate from the same-named classes in other request beans,
     * though its fields match theirs.
     */
    public static class ReParamBean {
        private int pageNo;
        private int pageSize;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
