/*
 * Plain item with an int resId, a name and an optional taskIcon string; the two-argument
 * constructor leaves taskIcon null, and the no-argument one leaves all three at their defaults.
 */
package com.melteren.watermeter.family.Intelligence.bean;

public class TaskItem {
    private int resId;
    private String name;
    private String taskIcon;

    public TaskItem() {

    }

    public TaskItem (int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public TaskItem (int resId, String name, String taskIcon) {
        this.resId = resId;
        this.name = name;
        this.taskIcon = taskIcon;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }
}
