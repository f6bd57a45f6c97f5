package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 新增任务继续添加实体: the "continue add" row of the conditions (execute false) or of the executes (true).
 */
public class CreateTaskContinueAddModel {

    private boolean execute;

    public CreateTaskContinueAddModel() {
    }

    public CreateTaskContinueAddModel(boolean execute) {
        this.execute = execute;
    }

    public boolean isExecute() {
        return execute;
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }
}
