/*
 * Lists device capability flags, each tied to an integer code, and parses a device's
 * comma-separated code string into a set of them. getFeature maps a single code to a constant and
 * folds the NVR- and DVR-specific channel codes into generic constants. handlerDeviceFeatures
 * applies getFeature to each item and drops items that are unknown or can't be parsed.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Every constant has its own code, so at most one constant can match a given number.
 */
public enum Feature {
    CENTRE_CONTROL(8195),// 中控
    SUPPORT_LANDSCAPE(4136),//普通机器(横屏)
    SUPPORT_PORTRAIT(4137),//普通机器(竖屏)
    SUPPORT_SUSPEND(8197),//悬挂
    FISH_EYE(4139),//鱼眼
    FISH_EYE_EXTERNAL(4147),//鱼眼外接云镜
    ZOOM(4110),//0 : Y / n : N (手机是否支持缩放)
    ENLARGE(4111),//0 : Y / n : N (后台是否支持视频放大)
    PSP(4138),//画面分割

    //各泛式机器的多通道支持情况
    NVR_TYPE_NO_MULTI_CHAN(4140),//nvr 不支持多通道
    DVR_TYPE_NO_MULTI_CHAN(4141),//dvr 不支持多通道
    /**
     * getFeature has no branch for the generic codes 1000001 to 1000003, so passing their getNum()
     * back into getFeature gives null; these constants occur only as results.
     */
    DVR_OR_NVR_NO_MULTI_CHAN(1000001),//既非 NVR_TYPE_NO_MULTI_CHAN 又非 DVR_TYPE_NO_MULTI_CHAN,泛指的不支持

    NVR_TYPE_MULTI_CHAN(4142),//nvr 多通道类型, 不支持多窗口
    DVR_TYPE_MULTI_CHAN(4143),//dvr 多通道类型, 不支持多窗口
    DVR_OR_NVR_TYPE_MULTI_CHAN(1000002),//既非 NVR_TYPE_MULTI_CHAN 又非 DVR_TYPE_MULTI_CHAN, 泛指的多通道, 不支持多窗口

    NVR_TYPE_SPLIT(4144),//nvr 多通道类型, 支持多窗口
    DVR_TYPE_SPLIT(4145),//dvr 多通道类型, 支持多窗口
    DVR_OR_NVR_TYPE_SPLIT(1000003),//既非 NVR_TYPE_SPLIT 又非 DVR_TYPE_SPLIT, 泛指的支持多窗口

    SINGLE_CONN(4148),//单连接 不支持转发方式和P2P制式
    TRANSMISSION_ADV(8201),//传送协议是否增强版? 1表示是 0表示否

    SUPPORT_ONE_WAY_TALK(4146),//支持单向对讲
    SUPPORT_TWO_WAY_TALK(4121),//支持双向对讲
    SUPPORT_SD(4112),//是否支持内存卡
    SUPPORT_MIC(4113),//是否支持麦克风
    SUPPORT_SPEAKER(4114),//是否支持喇叭
    SUPPORT_BATTERY(4097),//是否支持检测电量
    SUPPORT_PIR(4099),//是否支持人体红外
    SUPPORT_PTZ_L_R(4105),//Y表示左右旋转
    SUPPORT_PTZ_U_D(4106),//Y表示上下旋转
    SUPPORT_PTZ_L_R_U_D(4107),//Y表示上下左右旋转
    SUPPORT_PTZ_DD(4108),//Y表示悬挂360旋转

    SUPPORT_CLOUD_STORAGE(8193), //云存储
    SUPPORT_UPGRADE(8196), //是否支持在线升级
    SUPPORT_DETECTION_MOTION(4150),//是否支持动检
    SUPPORT_DETECTION_VOICE(4149),//支持声音侦测功能
    BRINOVIO_720_FISH_EYE(4151),//支持九路鱼眼标志
    AUDIO_CODE_G711A(4157),
    AUDIO_CODE_PCM(4160),
    TALK_CODE_G711A(4174),
    TALK_CODE_PCM(4177),//音频实时码流格式 / 对讲格式

    SUPPORT_LED_SWITCH_CONTROL(4186), //控制灯开关
    UPGRADE_VIDEO_PT2DEV_CANSPLIT(8200), // (两步升级), service——> dev can split 开启多步升级模式, 不会将升级文件传给手机
    UPGRADE_VIDEO_PT2DEV_ATOM(8202), // (两步升级), service——> dev(原子)开启多步升级模式, 不会将升级文件传给手机
    UPGRADE_VIDEO_PHONE2DEV(8203), //(两步升级) 支持手机工具发起升级
    SUPPORT_MOTION_TRACK_CONTROL(4187),// 是否支持移动跟踪监测
    SUPPORT_CHECK_SDCARD_RECORD_PERIOD(4188),// 是否支持 检测SD卡录像时间段
    SUPPORT_MULIT_SDCARD_RECORD_PLAN(4189),// 是否支持 多时间段 SD卡录像计划
    SUPPORT_SECURITY_PLAN_CONTROL(4190),// 是否支持布防时间段策略
    SUPPORT_DEV_WARNING_TONE_CONTROL(4191),// 是否支持设备本机操作声音提示
    SUPPORT_ICR_CONTROL(4192),// 是否支持 自动检测白夜光做夜视
    SUPPORT_FLOOD_LIGHT(4194),// P2P 0x1062启动设备白光灯
    SUPPORT_PORTRAIT_NEW(4195);// 控制画面翻转, 同 8195 中控 、4136 横屏、4137 竖屏

    /**
     * The code carried by each constant, set once in the constructor.
     */
    private int num;

    Feature(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Walks an if-else chain; because codes are distinct, the order of branches does not change
     * the result. Examples: 4137 gives SUPPORT_PORTRAIT, 4141 gives DVR_OR_NVR_NO_MULTI_CHAN, 4144
     * gives DVR_OR_NVR_TYPE_SPLIT, and 1000003 gives null.
     */
    public static Feature getFeature(int num) {
        if (num == CENTRE_CONTROL.num) {
            return CENTRE_CONTROL;
        } else if (num == SUPPORT_LANDSCAPE.num) {
            return SUPPORT_LANDSCAPE;
        } else if (num == SUPPORT_PORTRAIT.num) {
            return SUPPORT_PORTRAIT;
        } else if (num == SUPPORT_SUSPEND.num) {
            return SUPPORT_SUSPEND;
        } else if (num == FISH_EYE.num) {
            return FISH_EYE;
        } else if (num == FISH_EYE_EXTERNAL.num) {
            return FISH_EYE_EXTERNAL;
        } else if (num == ZOOM.num) {
            return ZOOM;
        } else if (num == ENLARGE.num) {
            return ENLARGE;
        } else if (num == PSP.num) {
            return PSP;
        } else if (num == DVR_TYPE_NO_MULTI_CHAN.num||num==NVR_TYPE_NO_MULTI_CHAN.num) {
            return DVR_OR_NVR_NO_MULTI_CHAN;
        } else if (num == DVR_TYPE_MULTI_CHAN.num||num==NVR_TYPE_MULTI_CHAN.num) {
            return DVR_OR_NVR_TYPE_MULTI_CHAN;
        } else if (num == DVR_TYPE_SPLIT.num||num==NVR_TYPE_SPLIT.num) {
            return DVR_OR_NVR_TYPE_SPLIT;
        } else if (num == SINGLE_CONN.num) {
            return SINGLE_CONN;
        } else if (num == TRANSMISSION_ADV.num) {
            return TRANSMISSION_ADV;
        } else if (num == SUPPORT_ONE_WAY_TALK.num) {
            return SUPPORT_ONE_WAY_TALK;
        } else if (num == SUPPORT_TWO_WAY_TALK.num) {
            return SUPPORT_TWO_WAY_TALK;
        } else if (num == SUPPORT_MIC.num) {
            return SUPPORT_MIC;
        } else if (num == SUPPORT_SPEAKER.num) {
            return SUPPORT_SPEAKER;
        } else if (num == SUPPORT_BATTERY.num) {
            return SUPPORT_BATTERY;
        } else if (num == SUPPORT_SD.num) {
            return SUPPORT_SD;
        } else if (num == SUPPORT_PIR.num) {
            return SUPPORT_PIR;
        } else if (num == SUPPORT_PTZ_L_R.num) {
            return SUPPORT_PTZ_L_R;
        } else if (num == SUPPORT_PTZ_L_R_U_D.num) {
            return SUPPORT_PTZ_L_R_U_D;
        } else if (num == SUPPORT_PTZ_DD.num) {
            return SUPPORT_PTZ_DD;
        } else if (num == SUPPORT_PTZ_U_D.num) {
            return SUPPORT_PTZ_U_D;
        } else if (num == SUPPORT_UPGRADE.num) {
            return SUPPORT_UPGRADE;
        } else if (num == SUPPORT_CLOUD_STORAGE.num) {
            return SUPPORT_CLOUD_STORAGE;
        } else if (num == SUPPORT_DETECTION_MOTION.num) {
            return SUPPORT_DETECTION_MOTION;
        } else if (num == SUPPORT_DETECTION_VOICE.num) {
            return SUPPORT_DETECTION_VOICE;
        } else if (num == BRINOVIO_720_FISH_EYE.num) {
            return BRINOVIO_720_FISH_EYE;
        } else if (num == AUDIO_CODE_G711A.num) {
            return AUDIO_CODE_G711A;
        } else if (num == AUDIO_CODE_PCM.num) {
            return AUDIO_CODE_PCM;
        } else if (num == TALK_CODE_G711A.num) {
            return TALK_CODE_G711A;
        } else if (num == TALK_CODE_PCM.num) {
            return TALK_CODE_PCM;
        } else if (num == SUPPORT_LED_SWITCH_CONTROL.num) {
            return SUPPORT_LED_SWITCH_CONTROL;
        } else if (num == UPGRADE_VIDEO_PT2DEV_CANSPLIT.num) {
            return UPGRADE_VIDEO_PT2DEV_CANSPLIT;
        } else if (num == UPGRADE_VIDEO_PT2DEV_ATOM.num) {
            return UPGRADE_VIDEO_PT2DEV_ATOM;
        } else if (num == UPGRADE_VIDEO_PHONE2DEV.num) {
            return UPGRADE_VIDEO_PHONE2DEV;
        } else if (num == SUPPORT_MOTION_TRACK_CONTROL.num) {
            return SUPPORT_MOTION_TRACK_CONTROL;
        } else if (num == SUPPORT_CHECK_SDCARD_RECORD_PERIOD.num) {
            return SUPPORT_CHECK_SDCARD_RECORD_PERIOD;
        } else if (num == SUPPORT_MULIT_SDCARD_RECORD_PLAN.num) {
            return SUPPORT_MULIT_SDCARD_RECORD_PLAN;
        } else if (num == SUPPORT_SECURITY_PLAN_CONTROL.num) {
            return SUPPORT_SECURITY_PLAN_CONTROL;
        } else if (num == SUPPORT_DEV_WARNING_TONE_CONTROL.num) {
            return SUPPORT_DEV_WARNING_TONE_CONTROL;
        } else if (num == SUPPORT_ICR_CONTROL.num) {
            return SUPPORT_ICR_CONTROL;
        }else if (num == SUPPORT_PORTRAIT_NEW.num) {
            return SUPPORT_PORTRAIT_NEW;
        }else if (num == SUPPORT_FLOOD_LIGHT.num) {
            return SUPPORT_FLOOD_LIGHT;
        }  else {
            return null;
        }
    }


    /**
     * Always returns a new HashSet and never null. Items are parsed with Integer.parseInt, which
     * does not trim, so " 4136" fails and is skipped. Example: "4136,4140,4141,abc,9999" gives
     * {SUPPORT_LANDSCAPE, DVR_OR_NVR_NO_MULTI_CHAN}, because 4140 and 4141 collapse into one
     * entry, "abc" fails parsing and 9999 is unknown.
     */
    public static Set<Feature> handlerDeviceFeatures(String str) {
        Set<Feature> features = new HashSet<>();
        // Android's TextUtils.isEmpty is true for both null and "", and both give an empty set.
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(",")) {
                // String.split drops trailing empty strings, so "4136," gives one item; an empty
                // middle item, as in "4136,,4140", fails parsing and is skipped.
                String[] arr = str.split(",");
                if (arr != null) {
                    for (String item : arr) {
                        // Each item has its own try, so one bad item does not stop the rest from
                        // being read.
                        try {
                            Feature f = Feature.getFeature(Integer.parseInt(item));
                            if (f != null) {
                                features.add(f);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A string without a comma is read as a single code, e.g. "4121" gives
                // {SUPPORT_TWO_WAY_TALK} and "x" gives an empty set.
                try {
                    Feature f = Feature.getFeature(Integer.parseInt(str));
                    if (f != null) {
                        features.add(f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return features;
    }
}
