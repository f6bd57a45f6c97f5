package com.melteren.watermeter.event;

/**
 * 结束任务选择界面
 */
public class FinishTaskSelectEvent {
}
