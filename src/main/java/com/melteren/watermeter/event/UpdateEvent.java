/*
 * General event with an integer type code and an optional payload; the one-argument constructor
 * leaves obj null, and setters can still change both fields after posting.
 */
package com.melteren.watermeter.event;

/**
 * 通用刷新事件: type 为事件代码, obj 为可选的附带数据
 */
public class UpdateEvent {
    private int type;
    private Object obj;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public UpdateEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
