/*
 * Plain holder for one titled entry: an int id, an int iconRes and a title, with no base class and
 * no link to the request or reply beans.
 */
package com.melteren.watermeter.bean;

public class BeamActivitiesTitleBean {

    private int id;
    private int iconRes;
    private String title;

    /**
     * Leaves id and iconRes at 0 and title null, for code that fills the fields through setters.
     */
    public BeamActivitiesTitleBean() {
    }

    public BeamActivitiesTitleBean(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
