/*
 * Mutable holder of a context, an id and a file path for a recording on the phone; every field
 * stays null until its setter is called.
 */
package com.velravik.player.entity;

import android.content.Context;

/**
 * A video recorded on the phone.
 */
public class LocalRecord {

    private Context context;
    private String id;
    private String filePath;

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
