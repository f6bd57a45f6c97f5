package com.melteren.watermeter.event;

/**
 * 蓝牙下载完毕
 */
public class BeamDownloadDoneEvent {
}
