/*
 * Holds one smart task being built or edited, shared app-wide through a lazily created singleton.
 * setTask starts a fresh session and clears any pending delay. addCondition and addExecute append
 * to working copies of the task's lists, which are seeded from the task's own lists on first use
 * and written back into the task on every call. A delay stored with setDelayTime is attached to
 * the next execute that is added and then cleared. The modified flag is kept separately, and
 * setTask does not reset it.
 */
package com.melteren.watermeter.family.Intelligence.util;

import android.text.TextUtils;

import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;

import java.util.ArrayList;
import java.util.List;

public class SmartTaskManager {

    /**
     * Created once in getInstance using double-checked locking.
     */
    private static SmartTaskManager instance;
    private AddSmartTask task;
    private List<Condition> conditions;
    private List<Execute> executes;
    /**
     * Pending delay for the next execute; 0 means none.
     */
    private int delayTime = 0;
    private boolean modified = false;


    private SmartTaskManager() {

    }

    public static SmartTaskManager getInstance() {

        if (instance == null) {
            synchronized (SmartTaskManager.class) {
                if (instance == null) {
                    instance = new SmartTaskManager();
                }
            }
        }
        return instance;
    }

    public int getDelayTime() {

        return delayTime;
    }

    public void setDelayTime(int delayTime) {

        this.delayTime = delayTime;
    }

    public AddSmartTask getTask() {

        return task;
    }

    /**
     * Dropping the working lists makes the next add call copy from the new task's lists instead of
     * the old ones.
     */
    public void setTask(AddSmartTask task) {

        this.task = task;
        this.conditions = null;
        this.executes = null;
        this.delayTime = 0;
    }

    /**
     * Needs setTask first, since the result is written back to task without a null check. For
     * example, a task with 2 conditions followed by addCondition(c) gives a list of 3; a null
     * argument only writes the unchanged list back.
     */
    public void addCondition(Condition condition) {
        if (conditions == null) {
            conditions = new ArrayList<>();
            if (task != null && task.getConditionList() != null && task.getConditionList().size() > 0) {
                conditions.addAll(task.getConditionList());
            }
        }
        if (condition != null) {
            conditions.add(condition);
        }
        task.setConditionList(conditions);
    }

    public void addExecute(Execute execute) {
        if (executes == null) {
            executes = new ArrayList<>();
            if (task != null && task.getExecuteList() != null && task.getExecuteList().size() > 0) {
                executes.addAll(task.getExecuteList());
            }
        }
        if (execute != null) {

            // a pending delay is applied to the next execute only
            if (delayTime > 0) {
                // With setDelayTime(5), this execute receives 5 and delayTime returns to 0, so a
                // following addExecute sets no delay.
                execute.setDelayTime(delayTime);
                delayTime = 0;
            }
            executes.add(execute);
        }
        task.setExecuteList(executes);
    }

    public Integer getDelayTimeOrNull() {

        return null;
    }

    /**
     * Rejects null or empty text and the exact strings "00:00", "00" and "0"; any other text,
     * including "0:00", counts as valid.
     */
    public boolean isValidTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        if ("00:00".equals(time)) {
            return false;
        }
        if ("00".equals(time)) {
            return false;
        }
        return !"0".equals(time);
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
