/*
 * Holds one meter reading as a serializable bean in which most values are strings and the valve,
 * battery and magnetic status are ints. toString lists the fields under Chinese labels with the
 * raw int values, while toDisplayText gives the same list with each status turned into a word. The
 * lower group of setters fills some of the same display fields under other names and also sets
 * fields of their own.
 */
package com.melteren.watermeter.device;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is computed from the class structure; adding
 * or removing fields changes it, and earlier serialized instances then fail to deserialize.
 */
public class MeterData implements Serializable {
    private String actual_time;
    private String alarm_rate;
    private String allowable_overdraft;
    /**
     * Int status fields start at 0, which toDisplayText shows as valve open, battery normal and
     * magnet normal until a reading sets them.
     */
    private int batteryStatus;
    private String check_mode;
    private String child_table_number;
    private String cumulative_working_hours;
    private String hoarding;
    private int magneticStatus;
    private String number;
    private String other;
    private String purchase_times;
    private String systemId;
    /**
     * Starts at "0", like residual_quantity and purchase_quantity, so those three lines read 0
     * before any value is set; the other string fields start null and print as the text null.
     */
    private String tired_measurement = "0";
    private String updateTime;
    private String username;
    private int valveStatus;
    private String residual_quantity = "0";
    private String purchase_quantity = "0";
    
    public String getActualTime() {
        return this.actual_time;
    }
    
    public String getAlarmRate() {
        return this.alarm_rate;
    }
    
    public String getAllowableOverdraft() {
        return this.allowable_overdraft;
    }
    
    public int getBatteryStatus() {
        return this.batteryStatus;
    }
    
    public String getCheckMode() {
        return this.check_mode;
    }
    
    public String getChildTableNumber() {
        return this.child_table_number;
    }
    
    public String getCumulativeWorkingHours() {
        return this.cumulative_working_hours;
    }
    
    public String getHoarding() {
        return this.hoarding;
    }
    
    public int getMagneticStatus() {
        return this.magneticStatus;
    }
    
    public String getNumber() {
        return this.number;
    }
    
    public String getOther() {
        return this.other;
    }
    
    public String getPurchaseQuantity() {
        return this.purchase_quantity;
    }
    
    public String getPurchaseTimes() {
        return this.purchase_times;
    }
    
    public String getResidualQuantity() {
        return this.residual_quantity;
    }
    
    public String getSystemId() {
        return this.systemId;
    }
    
    public String getTiredMeasurement() {
        return this.tired_measurement;
    }
    
    public String getUpdateTime() {
        return this.updateTime;
    }
    
    public String getUsername() {
        return this.username;
    }
    
    public int getValveStatus() {
        return this.valveStatus;
    }
    
    public void setActualTime(final String actual_time) {
        this.actual_time = actual_time;
    }
    
    public void setAlarmRate(final String alarm_rate) {
        this.alarm_rate = alarm_rate;
    }
    
    public void setAllowableOverdraft(final String allowable_overdraft) {
        this.allowable_overdraft = allowable_overdraft;
    }
    
    public void setBatteryStatus(final int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }
    
    public void setCheckMode(final String check_mode) {
        this.check_mode = check_mode;
    }
    
    public void setChildTableNumber(final String child_table_number) {
        this.child_table_number = child_table_number;
    }
    
    public void setCumulativeWorkingHours(final String cumulative_working_hours) {
        this.cumulative_working_hours = cumulative_working_hours;
    }
    
    public void setHoarding(final String hoarding) {
        this.hoarding = hoarding;
    }
    
    public void setMagneticStatus(final int magneticStatus) {
        this.magneticStatus = magneticStatus;
    }
    
    public void setNumber(final String number) {
        this.number = number;
    }
    
    public void setOther(final String other) {
        this.other = other;
    }
    
    public void setPurchaseQuantity(final String purchase_quantity) {
        this.purchase_quantity = purchase_quantity;
    }
    
    public void setPurchaseTimes(final String purchase_times) {
        this.purchase_times = purchase_times;
    }
    
    public void setResidualQuantity(final String residual_quantity) {
        this.residual_quantity = residual_quantity;
    }
    
    public void setSystemId(final String systemId) {
        this.systemId = systemId;
    }
    
    public void setTiredMeasurement(final String tired_measurement) {
        this.tired_measurement = tired_measurement;
    }
    
    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }
    
    public void setUsername(final String username) {
        this.username = username;
    }
    
    public void setValveStatus(final int valveStatus) {
        this.valveStatus = valveStatus;
    }
    
    @Override
    public String toString() {
        // Joins the fields as labelled lines separated by \n and prints the statuses as raw ints,
        // e.g. 阀门状态：1.
        return "表号：" + this.number + "\n累积量:" + this.tired_measurement + "\n剩余量:" + this.residual_quantity + "\n末次购买量：" + this.purchase_quantity + "\n用户号：" + this.username + "\n系统号：" + this.systemId + "\n囤积量：" + this.hoarding + "\n报警量：" + this.alarm_rate + "\n允许透支量：" + this.allowable_overdraft + "\n购买次数：" + this.purchase_times + "\n子表号：" + this.child_table_number + "\n校验方式：" + this.check_mode + "\n其他：" + this.other + "\n累计工作时间：" + this.cumulative_working_hours + "\n实际时间：" + this.actual_time + "\n阀门状态：" + this.valveStatus + "\n电池状态：" + this.batteryStatus + "\n强磁状态：" + this.magneticStatus;
    }
    
    public String toDisplayText() {
        // For each status only 0 maps to the first label (valve 开阀, battery 正常, magnet 正常); any
        // other value, e.g. 2, shows 关阀, 欠压 or 异常.
        return "表号：" + this.number + "\n累积量:" + this.tired_measurement + "\n剩余量:" + this.residual_quantity + "\n末次购买量：" + this.purchase_quantity + "\n用户号：" + this.username + "\n系统号：" + this.systemId + "\n囤积量：" + this.hoarding + "\n报警量：" + this.alarm_rate + "\n允许透支量：" + this.allowable_overdraft + "\n购买次数：" + this.purchase_times + "\n子表号：" + this.child_table_number + "\n校验方式：" + this.check_mode + "\n其他：" + this.other + "\n累计工作时间：" + this.cumulative_working_hours + "\n实际时间：" + this.actual_time + "\n阀门状态：" + (this.valveStatus == 0 ? "开阀" : "关阀") + "\n电池状态：" + (this.batteryStatus == 0 ? "正常" : "欠压") + "\n强磁状态：" + (this.magneticStatus == 0 ? "正常" : "异常");
    }

    // Readings of a BLE meter, filled by BluetoothUtil.buildMeterData; number, totals, balance, time
    // and valve go to the fields that toDisplayText shows
    private String meterType;
    private String statusCode;
    private String supplyTemp;
    private String returnTemp;
    private String pressure;
    private String softwareVersion;
    private String unitCode;
    private String batteryLevel;
    private String signal;
    private String recordCount;
    private String flowValue;
    private int alarmFlag;
    private int leakFlag;

    /**
     * Reads the same number field that both texts print on the 表号 line.
     */
    public String getMeterNo() {
        return number;
    }

    public void setMeterNo(String meterNo) {
        this.number = meterNo;
    }

    /**
     * Writes tired_measurement, replacing the "0" default shown on the 累积量 line.
     */
    public void setTotalFlow(String totalFlow) {
        this.tired_measurement = totalFlow;
    }

    /**
     * Writes residual_quantity, shown on the 剩余量 line.
     */
    public void setBalance(String balance) {
        this.residual_quantity = balance;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSupplyTemp(String supplyTemp) {
        this.supplyTemp = supplyTemp;
    }

    public void setReturnTemp(String returnTemp) {
        this.returnTemp = returnTemp;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Writes actual_time, shown on the 实际时间 line.
     */
    public void setRealTime(String realTime) {
        this.actual_time = realTime;
    }

    public void setFlowValue(String flowValue) {
        this.flowValue = flowValue;
    }

    /**
     * Writes valveStatus, so 0 displays as 开阀 and any other value as 关阀.
     */
    public void setValveFlag(int valveFlag) {
        this.valveStatus = valveFlag;
    }

    public void setAlarmFlag(int alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public void setLeakFlag(int leakFlag) {
        this.leakFlag = leakFlag;
    }
}
