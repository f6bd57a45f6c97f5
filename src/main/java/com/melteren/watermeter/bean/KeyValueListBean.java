/*
 * Carries a single key as a Serializable value so it can be passed whole between components; every
 * field is a loose string except the nullable Integer tryType and the attached TYAirCondRuleModel.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One key of a code library: its name and code, its position on the remote, its value and the pieces sent to the IR hub.
 */
public class KeyValueListBean implements Serializable {

    private String keyName;
    private String keyCode;
    private String keyPos;
    private String keyValue;
    /**
     * Nothing here keeps keyValueList consistent with keyValue; each is set on its own.
     */
    private List<String> keyValueList;
    private String matchPrompt;
    private String power;
    /**
     * Integer rather than int, so it can be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer tryType;
    /**
     * Java serialization writes this object too, so if TYAirCondRuleModel is not Serializable,
     * serializing a bean with a non-null value throws NotSerializableException.
     */
    private TYAirCondRuleModel tyAirCondRuleModel;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyPos() {
        return keyPos;
    }

    public void setKeyPos(String keyPos) {
        this.keyPos = keyPos;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public List<String> getKeyValueList() {
        return keyValueList;
    }

    public void setKeyValueList(List<String> keyValueList) {
        this.keyValueList = keyValueList;
    }

    public String getMatchPrompt() {
        return matchPrompt;
    }

    public void setMatchPrompt(String matchPrompt) {
        this.matchPrompt = matchPrompt;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public Integer getTryType() {
        return tryType;
    }

    public void setTryType(Integer tryType) {
        this.tryType = tryType;
    }

    public TYAirCondRuleModel getTyAirCondRuleModel() {
        return tyAirCondRuleModel;
    }

    public void setTyAirCondRuleModel(TYAirCondRuleModel tyAirCondRuleModel) {
        this.tyAirCondRuleModel = tyAirCondRuleModel;
    }
}
