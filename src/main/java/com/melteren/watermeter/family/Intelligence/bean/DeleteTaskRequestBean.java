/*
 * Request body that names the one task to delete by its taskId, which reads 0 until set.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class DeleteTaskRequestBean extends BaseRequestBean {

    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
