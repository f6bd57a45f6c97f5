package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 我的任务标题实体: the title of the automatic (auto true) or of the manual tasks.
 */
public class MyTaskTitleModel {

    private boolean auto;

    public MyTaskTitleModel() {
    }

    public MyTaskTitleModel(boolean auto) {
        this.auto = auto;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
