package com.melteren.watermeter.event;

/**
 * 关闭窗帘设置界面
 */
public class FinishCurtainSettingPageEvent {
}
