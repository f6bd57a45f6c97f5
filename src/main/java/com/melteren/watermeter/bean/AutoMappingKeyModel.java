/*
 * Holds one key's name and code, plus a value and a success flag that are set afterwards.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class AutoMappingKeyModel implements Serializable {

    private String keyName;
    private String keyCode;
    private String keyValue;
    /**
     * A plain flag with no link to keyValue; setting a value does not set it to true.
     */
    private boolean mappingSuccess;

    /**
     * Only keyName and keyCode are set here; keyValue stays null and mappingSuccess false until
     * their setters run, so a fresh model reads as not mapped.
     */
    public AutoMappingKeyModel(String keyName, String keyCode) {
        this.keyName = keyName;
        this.keyCode = keyCode;
    }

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

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public boolean isMappingSuccess() {
        return mappingSuccess;
    }

    public void setMappingSuccess(boolean mappingSuccess) {
        this.mappingSuccess = mappingSuccess;
    }
}
