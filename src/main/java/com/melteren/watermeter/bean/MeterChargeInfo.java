/*
 * Result whose payload is one ReResultBean holding a set command string, a Bluetooth info string,
 * an integer delay flag and an Arrears object with an amount and a years string. The outer bean,
 * the payload and Arrears only store and return values, with no parsing.
 */
package com.melteren.watermeter.bean;

public class MeterChargeInfo extends BaseResultBean {

    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {
        private String setCmd;
        private String bluetoothInfo;
        /**
         * A primitive int, so it defaults to 0 and reads 0 when the field is never set.
         */
        private int isDelayCharge;
        /**
         * Stays null when no arrears object is set, so callers must check it before reading the
         * amount or years.
         */
        private Arrears arrears;

        public String getSetCmd() {
            return setCmd;
        }

        public void setSetCmd(String setCmd) {
            this.setCmd = setCmd;
        }

        public String getBluetoothInfo() {
            return bluetoothInfo;
        }

        public void setBluetoothInfo(String bluetoothInfo) {
            this.bluetoothInfo = bluetoothInfo;
        }

        public int getIsDelayCharge() {
            return isDelayCharge;
        }

        public void setIsDelayCharge(int isDelayCharge) {
            this.isDelayCharge = isDelayCharge;
        }

        public Arrears getArrears() {
            return arrears;
        }

        public void setArrears(Arrears arrears) {
            this.arrears = arrears;
        }

        private String lastCmd;

    }

    /**
     * Declared in MeterChargeInfo rather than inside ReResultBean, so other code names it
     * MeterChargeInfo.Arrears.
     */
    public static class Arrears {
        /**
         * The amount is kept as a string, so any numeric use must parse it and decide how to
         * handle null or text that is not a number.
         */
        private String arrearsAmount;
        private String years;

        public String getArrearsAmount() {
            return arrearsAmount;
        }

        public void setArrearsAmount(String arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }
}
