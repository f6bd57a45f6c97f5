/*
 * Paged message result: BaseResultBean's fields plus a reResult that holds a page count and one
 * page of messages, each message with type, time and content strings.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class MessageBeanList extends BaseResultBean {
    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {
        /**
         * pageCount is set on its own and is not derived from the size of pageList.
         */
        private int pageCount;
        /**
         * Null if never set, so callers must check it before iterating.
         */
        private List<PageListBean> pageList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class PageListBean {
            private String type;
            /**
             * time is kept as raw text; no date parsing or ordering happens here.
             */
            private String time;
            private String content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
