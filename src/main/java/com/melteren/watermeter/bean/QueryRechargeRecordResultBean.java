/*
 * Response bean whose reResult lists one ReParam per record. Each record holds the charge money
 * and amount, a happen date, a DK_Name and an operator name as strings, plus two Integer values,
 * typeState and D_IsApp. The nested type is called ReParam even though it is read from a response.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class QueryRechargeRecordResultBean extends BaseResultBean {
    private List<ReParam> reResult;

    public List<ReParam> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReParam> reResult) {
        this.reResult = reResult;
    }

    public static class ReParam {
        private String D_ChargeMoney;
        private String D_ChargeAmount;
        /**
         * typeState and D_IsApp are Integer, not int, so they stay null when absent; unboxing a
         * null one into an int throws NullPointerException, so check for null first.
         */
        private Integer typeState;
        private String D_HappenDate;
        private String DK_Name;
        private Integer D_IsApp;
        private String operatorName;

        /**
         * The accessor names keep the underscore and capitals of the field names, as in
         * getD_ChargeMoney for D_ChargeMoney.
         */
        public String getD_ChargeMoney() {
            return D_ChargeMoney;
        }

        public void setD_ChargeMoney(String D_ChargeMoney) {
            this.D_ChargeMoney = D_ChargeMoney;
        }

        public String getD_ChargeAmount() {
            return D_ChargeAmount;
        }

        public void setD_ChargeAmount(String D_ChargeAmount) {
            this.D_ChargeAmount = D_ChargeAmount;
        }

        public Integer getTypeState() {
            return typeState;
        }

        public void setTypeState(Integer typeState) {
            this.typeState = typeState;
        }

        public String getD_HappenDate() {
            return D_HappenDate;
        }

        public void setD_HappenDate(String D_HappenDate) {
            this.D_HappenDate = D_HappenDate;
        }

        public String getDK_Name() {
            return DK_Name;
        }

        public void setDK_Name(String DK_Name) {
            this.DK_Name = DK_Name;
        }

        public Integer getD_IsApp() {
            return D_IsApp;
        }

        public void setD_IsApp(Integer D_IsApp) {
            this.D_IsApp = D_IsApp;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }
    }
}
