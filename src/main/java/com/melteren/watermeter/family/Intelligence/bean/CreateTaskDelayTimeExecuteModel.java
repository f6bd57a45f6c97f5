/*
 * Holds a delay time and an optional position; the constructor sets only the delay, so pos stays
 * null until setPos is called.
 */
package com.melteren.watermeter.family.Intelligence.bean;

public class CreateTaskDelayTimeExecuteModel {
    private int delaytime;
    private Integer pos;


    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public CreateTaskDelayTimeExecuteModel(int delaytime) {
        this.delaytime = delaytime;
    }

    public int getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(int delaytime) {
        this.delaytime = delaytime;
    }
}
