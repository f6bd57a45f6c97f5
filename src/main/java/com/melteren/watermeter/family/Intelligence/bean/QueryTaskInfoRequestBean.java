/*
 * Request body that names, by taskId, the one task whose details are asked for; taskId reads 0
 * until set.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class QueryTaskInfoRequestBean extends BaseRequestBean {

    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
