package com.melteren.watermeter.event;

/**
 * 关闭蓝牙搜索界面
 */
public class FinishBeamSearchEvent {
}
