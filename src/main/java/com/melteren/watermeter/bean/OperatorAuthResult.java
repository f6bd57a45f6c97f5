/*
 * Result bean listing authorisation entries, each an int type paired with its typeName string.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class OperatorAuthResult extends BaseResultBean {
    private List<ReResult> reResult;

    public List<ReResult> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResult> reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {
        /**
         * Reads 0 when unset, which callers cannot tell apart from a real type 0.
         */
        private int type;
        private String typeName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
