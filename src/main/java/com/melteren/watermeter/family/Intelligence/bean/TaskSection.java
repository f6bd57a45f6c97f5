/*
 * Row type for a sectioned list: the header constructor stores a title and imgResId, while the
 * item constructor wraps a TaskItem and leaves imgResId at 0.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TaskSection extends SectionEntity<TaskItem> {
    private int imgResId;

    public TaskSection (boolean isHeader, String header, int imgResId) {
        super(isHeader, header);
        this.imgResId = imgResId;
    }

    public TaskSection(TaskItem item) {
        super(item);
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
