/*
 * Plain bean, not a request or response subclass, holding a type string and a model string, both
 * null until set.
 */
package com.melteren.watermeter.bean;

public class RCWModelBean {

    private String type;
    private String model;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
