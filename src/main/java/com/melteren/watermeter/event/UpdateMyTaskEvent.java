package com.melteren.watermeter.event;

/**
 * 刷新我的任务
 */
public class UpdateMyTaskEvent {
}
