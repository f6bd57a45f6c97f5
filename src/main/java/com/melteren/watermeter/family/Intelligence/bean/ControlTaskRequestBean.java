/*
 * Request body that names one task by taskId and carries the status and execute values that say
 * what to do with it.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Enables/disables (status) or runs (execute) one task.
 */
public class ControlTaskRequestBean extends BaseRequestBean {

    private long taskId;
    /**
     * status and execute are boxed and start as null, while taskId is a long primitive that starts
     * at 0.
     */
    private Integer status;
    private Integer execute;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getExecute() {
        return execute;
    }

    public void setExecute(Integer execute) {
        this.execute = execute;
    }
}
