/*
 * Callbacks from the create-task list to its screen: adding, editing or deleting an item
 * identified by an int task type and a CreateTaskActivity.CreateTaskType, and starting a drag for
 * a row's ViewHolder.
 */
package com.melteren.watermeter.family.Intelligence.callback;

import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;

/**
 * 添加任务界面的监听器
 */
public interface TaskItemListener {
    void onAddItem(int taskType, CreateTaskActivity.CreateTaskType itemType);

    void onStartDrag(RecyclerView.ViewHolder holder);

    void onEditItem(int taskType, CreateTaskActivity.CreateTaskType itemType);

    void onDeleteItem(int taskType, CreateTaskActivity.CreateTaskType itemType);
}
