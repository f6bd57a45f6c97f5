/*
 * Result bean holding a task list as nested plain beans: each task carries an id, name, mode,
 * status, logo link and two device lists, one of trigger entries and one of execute entries. There
 * are only getters and setters; nothing is computed or checked. Primitive fields read as 0 when
 * unset, boxed and object fields as null.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class GetTaskListResultBean extends BaseResultBean {

    /**
     * Stays null until set, so readers should check it before iterating.
     */
    private List<SmartTaskListBean> smartTaskList;

    public List<SmartTaskListBean> getSmartTaskList() {
        return smartTaskList;
    }

    public void setSmartTaskList(List<SmartTaskListBean> smartTaskList) {
        this.smartTaskList = smartTaskList;
    }

    /**
     * One task; the two nested types below describe the devices in its lists.
     */
    public static class SmartTaskListBean {

        /**
         * An int here, whereas SmartTask in SmartTaskList keeps its task id as a long.
         */
        private int taskId;
        private String taskName;
        /**
         * Both are plain ints, so a missing value cannot be told apart from 0.
         */
        private int executeMode;
        private int status;
        private String taskLogoUrl;
        /**
         * Two separate lists per task; either one may be null independently of the other.
         */
        private List<TriggerDeviceListBean> triggerDeviceList;
        private List<ExecuteDeviceListBean> executeDeviceList;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getExecuteMode() {
            return executeMode;
        }

        public void setExecuteMode(int executeMode) {
            this.executeMode = executeMode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTaskLogoUrl() {
            return taskLogoUrl;
        }

        public void setTaskLogoUrl(String taskLogoUrl) {
            this.taskLogoUrl = taskLogoUrl;
        }

        public List<TriggerDeviceListBean> getTriggerDeviceList() {
            return triggerDeviceList;
        }

        public void setTriggerDeviceList(List<TriggerDeviceListBean> triggerDeviceList) {
            this.triggerDeviceList = triggerDeviceList;
        }

        public List<ExecuteDeviceListBean> getExecuteDeviceList() {
            return executeDeviceList;
        }

        public void setExecuteDeviceList(List<ExecuteDeviceListBean> executeDeviceList) {
            this.executeDeviceList = executeDeviceList;
        }

        /**
         * Trigger-side device entry; it has conditionObject where the execute entry has
         * executeObject, and its other fields match that entry.
         */
        public static class TriggerDeviceListBean {

            private int deviceId;
            /**
             * Boxed, so it can be null when unset, unlike deviceId and deviceType.
             */
            private Integer conditionObject;
            private String deviceName;
            /**
             * Spelled with an upper-case URL ending, unlike taskLogoUrl above; the field and both
             * of its accessors use that spelling.
             */
            private String deviceTypeLogoURL;
            private int deviceType;

            public int getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public Integer getConditionObject() {
                return conditionObject;
            }

            public void setConditionObject(Integer conditionObject) {
                this.conditionObject = conditionObject;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceTypeLogoURL() {
                return deviceTypeLogoURL;
            }

            public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
                this.deviceTypeLogoURL = deviceTypeLogoURL;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }
        }

        /**
         * Execute-side device entry, the same shape as the trigger entry with executeObject in
         * place of conditionObject.
         */
        public static class ExecuteDeviceListBean {

            private int deviceId;
            /**
             * Boxed and nullable, while the int deviceId and deviceType read as 0 when unset.
             */
            private Integer executeObject;
            private String deviceName;
            private int deviceType;
            private String deviceTypeLogoURL;

            public int getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public Integer getExecuteObject() {
                return executeObject;
            }

            public void setExecuteObject(Integer executeObject) {
                this.executeObject = executeObject;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public String getDeviceTypeLogoURL() {
                return deviceTypeLogoURL;
            }

            public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
                this.deviceTypeLogoURL = deviceTypeLogoURL;
            }
        }
    }
}
