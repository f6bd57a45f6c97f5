package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 新增任务标题实体: the title row of the conditions (execute false) or of the executes (true).
 */
public class CreateTaskTitleModel {

    private boolean execute;

    public CreateTaskTitleModel() {
    }

    public CreateTaskTitleModel(boolean execute) {
        this.execute = execute;
    }

    public boolean isExecute() {
        return execute;
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }
}
