/*
 * Event carrying the index of the main tab that became current.
 */
package com.melteren.watermeter.event;

/**
 *首页标签切换事件 
 */

public class MainTabChangedEvent {
    /**
     * The 0 default is always replaced, since the only constructor sets the index.
     */
    private int currentTabIndex = 0;

    public MainTabChangedEvent(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public void setCurrentTabIndex(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }
}
