/*
 * Holds a scene's rid, name, trigger ids and execution steps. The three-argument constructor
 * leaves executions null, and the getters return the stored lists themselves, not copies.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import java.util.List;

/**
 * A scene (recipe) of the speaker: its triggers and the steps it runs.
 */
public class SceneBean {

    private String rid;
    private String name;
    private List<String> triggers;
    private List<ExecutionsBean> executions;

    public SceneBean() {
    }

    public SceneBean(String rid, String name, List<String> triggers) {
        this.rid = rid;
        this.name = name;
        this.triggers = triggers;
    }

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public List<String> getTriggers() {
        return triggers;
    }

    public List<ExecutionsBean> getExecutions() {
        return executions;
    }
}
