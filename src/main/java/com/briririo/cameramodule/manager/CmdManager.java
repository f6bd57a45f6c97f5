/*
 * Sends camera control commands on one channel and turns each reply into a callback result. Every
 * public method builds a request byte array and passes it to Commands.sendCommand, with the same
 * command code in both code arguments, together with an IOTControlCallback. In that callback,
 * iotError reports failure as false, -1 or null, while iotResponse decodes the reply bytes, calls
 * the caller's callback and returns -1. The channel and Commands object are fixed at construction
 * and shared by all methods. Replies are judged in two ways: some methods accept only a first byte
 * of zero, others accept any non-negative first byte.
 */
package com.briririo.cameramodule.manager;

import com.briririo.cameramodule.callback.IAccessoryInfoCallback;
import com.briririo.cameramodule.callback.ILightStatusCallback;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.camera.ByteArrayConverter;
import com.briririo.cameramodule.camera.Commands;
import com.briririo.cameramodule.camera.IOContolRef;
import com.briririo.cameramodule.model.AccessoryStatusBean;
import com.briririo.cameramodule.model.LightStatusModel;
import com.briririo.util.log.ViseLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CmdManager {

    private int channel;
    private Commands mCommands;

    public CmdManager(int channel, Commands commands) {
        this.channel = channel;
        // get() runs at once, while the argument still refers to the target, so mCommands holds
        // the given object itself. A null commands argument makes every later command throw
        // NullPointerException.
        this.mCommands = new WeakReference<Commands>(commands).get();
    }

    /**
     * 格式话内存卡
     *
     */
    public void formatSdcard(IPlayStatusCallBack callback) {
        // The request is eight zero bytes. A first reply byte read as negative (0x80 to 0xFF, e.g.
        // 0xFF reads as -1) reports failure; 0 to 127 reports success.
        byte[] bytes = new byte[8];
        mCommands.sendCommand(channel, 0xB015, 0xB015, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }
            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }
        });
    }

    /**
     * 查询附件信息
     */
    public void getAccessoryStatus(String uuid,String venderCode, IAccessoryInfoCallback callback) {
        // The payload is the default-charset bytes of venderCode followed by uuid, e.g. "V1" and
        // "ABC" send the five bytes of "V1ABC". A null part is sent as the text "null".
        String hexPhone = venderCode+uuid;
        byte[] hexBytes = hexPhone.getBytes();
        mCommands.sendCommand(channel, 0xB035, 0xB035, hexBytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(null);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                // Needs a reply of at least 20 bytes: battery at index 16, status 17, notification
                // 18 and alarm 19. A shorter reply throws ArrayIndexOutOfBoundsException inside
                // the callback.
                AccessoryStatusBean accessoryInfo = new AccessoryStatusBean();
                accessoryInfo.setStatus(bytes[17]);
                accessoryInfo.setBattery(bytes[16]);
                accessoryInfo.setNotificationStauts(bytes[18]);
                accessoryInfo.setAlramStatus(bytes[19]);

                callback.response(accessoryInfo);
                return -1;
            }
        });


    }

    /**
     * 灯状态
     */
    public void getLightStatus(String uuid,String venderCode, ILightStatusCallback callback) {
       // Same payload order as getAccessoryStatus, vendor code first; a transport error delivers
       // null instead of a model.
       String hexPhone = venderCode+uuid;
        byte[] hexBytes = hexPhone.getBytes();

        mCommands.sendCommand(channel, 0xB045, 0xB045, hexBytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(null);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                ViseLog.e(bytes);
                LightStatusModel lightStatusModel = new LightStatusModel();
                // The first three reply bytes are read as switch state, auto mode and brightness,
                // each as a signed byte.
                lightStatusModel.setSwitchStatus(bytes[0]);
                lightStatusModel.setAutoStatus(bytes[1]);
                lightStatusModel.setBrightness(bytes[2]);
                callback.response(lightStatusModel);
                return -1;
            }
        });
    }

    /**
     * 打开关闭灯
     */
    public void openCloaseLight(int status, String uuid,String venderCode, IPlayStatusCallBack callback) {
        // The text starts with the decimal status and puts uuid before the vendor code; the first
        // byte is then replaced by the raw status. With status 1, uuid "AB" and vendor "V", "1ABV"
        // is sent as 0x01 followed by the bytes of "ABV".
        String hexPhone = status+uuid+venderCode;
        byte[] hexBytes = hexPhone.getBytes();
        hexBytes[0] = (byte)status;

        mCommands.sendCommand(channel, 0xB03D, 0xB03D, hexBytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                ViseLog.e(bytes);
                // Only a first reply byte of exactly 0 counts as success.
                if(bytes[0]==0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });

    }

    /**
     * 单独查询图像翻转状态
     */
    public void qryImageRotate(final IValueCallback callback) {

        // Eight zero bytes are sent. The reply is decoded by the image-rotate parser and its state
        // passed on, with -1 only on a transport error.
        byte[] bytes = new byte[8];

        mCommands.sendCommand(channel, 0xB00C, 0xB00C, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,-1);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {

                //无论结果都回调true
                int state = IOContolRef.SMsgAVIoctrlGetImageRotateResp.parseContent(bytes);
                callback.response(true, state);
                return -1;
            }
        });
    }

    /**
     * 查询夜间视频录像开关状态
     */
    public void qryNightStartStatus(final IValueCallback callback) {
        byte[] bytes = new byte[8];

        mCommands.sendCommand(channel, 0xB00E, 0xB00E, bytes, new IOTControlCallback() {

            @Override
            public void iotError(String msg) {
                callback.response(false,-1);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                // A negative parsed state reports false but still passes the state, so callers can
                // inspect the value the device returned.
                int state = IOContolRef.SMsgAVIoctrlGetNightVisionResp.parseContent(bytes);

                if (state < 0) {
                    callback.response(false, state);
                } else {
                    callback.response(true, state);
                }
                return -1;
            }
        });
    }

    /**
     * 查询移动侦测消息
     */
    public void qryNotifications(final IValueCallback callback) {

        // Sixty zero bytes are sent. The parsed APP_NOTIFICATION_RESP is delivered with true,
        // whatever it holds.
        byte[] bytes = new byte[60];

        mCommands.sendCommand(channel, 0xB013, 0xB013, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,null);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                IOContolRef.APP_NOTIFICATION_RESP notification = IOContolRef.SMsgAVIoctrlGetNotificationResp.parseContent(bytes);
                callback.response(true, notification);
                return -1;
            }
        });
    }

    /**
     * 查询内存卡录像模式
     */
    public void qryRecordMode(final IValueCallback callback) {

        // Twelve zero bytes are sent, and the parsed SD_RECORD is passed on with true.
        byte[] bytes = new byte[12];

        mCommands.sendCommand(channel,  0xB00A,  0xB00A, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,null);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                IOContolRef.SD_RECORD record =  IOContolRef.SMsgAVIoctrlGetSDRecordResp.parseContent(bytes);
                callback.response(true, record);
                return -1;
            }

        });
    }

    /**
     * 查询内存卡状态和容量信息
     */
    public void qrySdCard(final IValueCallback callback) {
        // Twelve zero bytes are sent; any reply is parsed into the SD information object and
        // reported with true.
        byte[] bytes = new byte[12];

        mCommands.sendCommand(channel, 0xB014, 0xB014, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,null);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                IOContolRef.APP_SD_INFORMATION_RESP sdInformation =  IOContolRef.SMsgAVIoctrlGetSDINFormationResp.parseContent(bytes);
                callback.response(true, sdInformation);
                return -1;
            }

        });
    }

    /**
     * 查询音量
     */
    public void qryVolume(final IValueCallback callback) {
        byte[] bytes = new byte[12];

        mCommands.sendCommand(channel, 0xB033, 0xB033, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,-1);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                // Negative reply bytes clamp to 0, so the reported volume lies in 0..127; e.g.
                // 0x90 reads as -112 and yields 0.
                int volume =  bytes[0] < 0 ? 0 : bytes[0];
                callback.response(true, volume);
                return -1;
            }

        });
    }

    /************************************************ 查询视频录像白天排班 ************************************************/

    /**
     * 查询视频录像白天排班
     */
    public void queryVideoSchedule(final IValueCallback callback) {

        // Twelve zero bytes are sent; the callback receives the parsed APP_TIME_HOUR_SCOPE object
        // with true.
        byte[] bytes = new byte[12];

        mCommands.sendCommand(channel, 0xB02F, 0xB02F, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,null);
            }
            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                IOContolRef.APP_TIME_HOUR_SCOPE timeHourScope = IOContolRef.SMsgAVIoctrlGetVideoScheduleResp.parseContent(bytes);
                for (IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE scope : timeHourScope.getAppHourScope()) {
                    IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE appHourScope = new IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE();
                    appHourScope.setUdayscope(scope.getUdayscope());
                    appHourScope.setUeffect(scope.getUeffect());
                    appHourScope.setUendtime(scope.getUendtime());
                    appHourScope.setUstarttime(scope.getUstarttime());
                }
                callback.response(true, timeHourScope);
                return -1;
            }
        });
    }

    /************************************************ 设置相关代码 ************************************************/
    public void setAccessoryMode(int modulation, IPlayStatusCallBack callback) {
        // Only the low eight bits of modulation are sent, e.g. 257 becomes 1. The rest of the
        // 12-byte buffer stays zero.
        byte[] bytes = new byte[12];
        bytes[0] = (byte) modulation;
        mCommands.sendCommand(channel, 0xB001, 0xB001, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }
            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                // Success only when the first reply byte is 0.
                if (bytes[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });
    }

    /**
     * 设置锁状态
     */
    public void setDoorLockControl(int lockStatus, IPlayStatusCallBack callback) {
        // lockStatus is cut to one byte at index 0 of a 12-byte buffer. A first reply byte of 0
        // means success.
        byte[] bytes = new byte[12];
        bytes[0] = (byte) lockStatus;
        mCommands.sendCommand(channel,  0xB050,  0xB050, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }
            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }
        });
    }

    /**
     * 设置消息推送开关
     */
    public void setEventNotification(byte switchByte,String uuid,IPlayStatusCallBack callback) {
        // Layout: the uuid bytes, then the switch byte right after them, then zero padding up to
        // at least 20 bytes. A 16-byte uuid fills 0-15, puts the switch at 16 and zeros at 17-19;
        // a 25-byte uuid gives 26 bytes with no padding.
        byte[] hexBytes = uuid.getBytes();
        byte[] switchBytes = new byte[]{switchByte};
        byte[] hexSetting = new byte[Math.max(20, hexBytes.length + 1)];
        System.arraycopy(hexBytes, 0, hexSetting, 0, hexBytes.length);
        System.arraycopy(switchBytes, 0, hexSetting, hexBytes.length, switchBytes.length);

        mCommands.sendCommand(channel, 0xB036, 0xB036, hexSetting, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }
        });
    }

    /**
     * 设置图像翻转
     */
    public void setImageRotate(int rotate, final IValueCallback callback) {
        // The rotate value goes to byte 0 of a 12-byte buffer, and the reply is decoded with the
        // same parser as qryImageRotate.
        byte[] bytes = new byte[12];
        bytes[0] = (byte) rotate;

        mCommands.sendCommand(channel, 0xB00B, 0xB00B, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.response(false,-1);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                //无论结果都回调true
                int state = IOContolRef.SMsgAVIoctrlGetImageRotateResp.parseContent(bytes);
                callback.response(true, state);
                return -1;
            }
        });
    }

    /**
     * 设置开灯亮度
     */
    public void setLightBrightness(int brightness, String uuid, String venderCode, final IPlayStatusCallBack callback) {
        // The byte 0 joins the text as the character "0". That first character is then overwritten
        // by the brightness byte, so uuid and vendor code follow it.
        byte status = (byte) 0;
        String hexPhone = status+uuid+venderCode;
        byte[] hexBytes = hexPhone.getBytes();
        // Brightness is clamped to 0..100 before sending: -5 sends 0, 150 sends 100, 60 sends 60.
        if (brightness < 0) {
            brightness = 0;
        }
        //取设定值与100较小值
        brightness = brightness <= 100 ? brightness : 100;
        hexBytes[0] = (byte) brightness;

        mCommands.sendCommand(channel, 0xB041, 0xB041, hexBytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                // Unlike the other setters, the callback may be null here, and any reply counts as
                // success without reading its bytes.
                if (callback != null) {
                    callback.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (callback != null) {
                    callback.playResponse(true);
                }
                ViseLog.e(bytes);
                return -1;
            }
        });


    }

    /**
     * 设置夜间视频录像开关
     */
    public void setNightStartStatus(boolean on, final IValueCallback callback) {
        byte[] bytes = new byte[8];

        // Byte 0 is 1 for on and 0 for off; the other seven bytes stay zero, and the reply is read
        // with the night-vision parser.
        bytes[0] = on ? (byte) 1 : (byte) 0;

        mCommands.sendCommand(channel, 0xB00D, 0xB00D, bytes, new IOTControlCallback() {

            @Override
            public void iotError(String msg) {
                callback.response(false,-1);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {

                //state 小于0表示设置失败
                int state = IOContolRef.SMsgAVIoctrlGetNightVisionResp.parseContent(bytes);

                if (state < 0) {
                    callback.response(false, state);
                } else {
                    callback.response(true, state);
                }

                return -1;
            }
        });
    }

    /**
     * 设置移动侦测消息
     */
    public void setNotifications(int maskid, int province, List<IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT> notificationEvents, final IPlayStatusCallBack callback) {
        byte[] bytes = new byte[60];

        // Layout of the 60-byte request: bytes 0-3 hold maskid as converted by ByteArrayConverter,
        // byte 4 the low byte of province and byte 5 the event count. toBytes must return at least
        // four bytes for this copy.
        byte buff[] = ByteArrayConverter.toBytes(maskid);
        System.arraycopy(buff, 0, bytes, 0, 4);
        bytes[4] = new Integer(province).byteValue();
        bytes[5] = (byte) notificationEvents.size();

        //设置各事件的开关和类型
        for (int i = 0; i < notificationEvents.size(); i++) {
            IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT notice = notificationEvents.get(i);
            bytes[4 * i + 16] = (byte) notice.getEnable();
            bytes[4 * i + 17] = (byte) notice.getType();
        }

        mCommands.sendCommand(channel, 0xB012, 0xB012, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                // Any non-negative first reply byte means success.
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }

        });

    }


    /**
     * 开启关闭内存卡录像
     */
    public void setRecordMode(int mode, int province, final IPlayStatusCallBack callback) {
        byte[] bytes = new byte[12];

        // mode and province are each cut to one byte, at indexes 0 and 1 of a 12-byte buffer.
        bytes[0] = (byte) mode;
        bytes[1] = (byte) province;

        mCommands.sendCommand(channel, 0xB009, 0xB009, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }

        });
    }

    /**
     * 设置灯显示模式
     */
    public void setRgbAutoLight(int mode, String uuid,String venderCode, final IPlayStatusCallBack callback) {
        // Built like openCloaseLight: decimal mode, uuid, then vendor code, with byte 0 replaced
        // by the raw mode.
        String hexPhone = mode+uuid+venderCode;
        byte[] hexBytes = hexPhone.getBytes();

        hexBytes[0] = (byte) mode;

        mCommands.sendCommand(channel, 0xB03F, 0xB03F, hexBytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                ViseLog.e(bytes);
                if (bytes[0] == 0) {
                    callback.playResponse(true);
                } else {
                    callback.playResponse(false);
                }
                return -1;
            }

        });
    }


    /**
     * 设置报警器开关状态
     * @param status 开关状态
     * @param uuid  设备UUID
     * @param callback  设置结果回调
     */
    public void setSireneSwitch(int status,String uuid,final IPlayStatusCallBack callback) {
        // Same layout as setEventNotification: the uuid bytes, the status byte, then zero padding
        // to at least 20 bytes.
        byte[] hexBytes = uuid.getBytes();
        byte[] switchBytes = new byte[]{(byte) status};
        byte[] lightBytes = new byte[Math.max(20, hexBytes.length + 1)];
        System.arraycopy(hexBytes, 0, lightBytes, 0, hexBytes.length);
        System.arraycopy(switchBytes, 0, lightBytes, hexBytes.length, switchBytes.length);

        mCommands.sendCommand(channel, 0xB037, 0xB037, lightBytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }
        });
    }

    public void setVideoSchedule(List<IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE> appHourScopes, final IPlayStatusCallBack callback) {
        // Byte 0 holds the scope count and byte 1 the combined effect flag; scope i takes twenty
        // bytes starting at 4 + 20i.
        byte[] bytes = new byte[205];
        int size = appHourScopes.size();

        bytes[0] = (byte) size;

        // An empty list sends count 0 and flag 0, with every other byte zero.
        if (size == 0) {
            bytes[1] = (byte) 0;
        } else {
            int sumeffect = 0;
            for (int i = 0; i < appHourScopes.size(); i++) {
                IOContolRef.APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE appHourScope = appHourScopes.get(i);

                // Once any scope has effect 1 the flag stays 1; other effect values leave it
                // unchanged.
                sumeffect = appHourScope.getUeffect() == 1 ? 1 : sumeffect;
                // Start time goes at 4 + 20i, end time at 8 + 20i, day bytes at 12 + 20i + j and
                // effect at 19 + 20i; for i = 1 that is 24, 28, 32 onward and 39. The effect byte
                // must fit in 205 bytes, so at most 10 scopes fit (the tenth ends at 199), and
                // more throw ArrayIndexOutOfBoundsException.
                byte[] utilityUint = ByteArrayConverter.toBytes(appHourScope.getUstarttime());
                System.arraycopy(utilityUint, 0, bytes, 4 * i + 4 + i * 16, utilityUint.length);

                utilityUint = ByteArrayConverter.toBytes(appHourScope.getUendtime());
                System.arraycopy(utilityUint, 0, bytes, 4 * i + 8 + i * 16, utilityUint.length);

                for (int j = 0; j < appHourScope.getUdayscope().size(); j++) {
                    // Each day value is narrowed to one byte. Seven days fill offsets 12 to 18 of
                    // the slot; an eighth would land on the effect byte and be overwritten by it.
                    bytes[12 + i * 16 + i * 4 + j] = (byte) ((int) appHourScope.getUdayscope().get(j));
                }

                bytes[19 + i * 16 + i * 4] = (byte) appHourScope.getUeffect();
            }

            bytes[1] = (byte) sumeffect;
        }

        mCommands.sendCommand(channel, 0xB011, 0xB011, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }

        });
    }

    /**
     * 设置声音
     */
    public void setVolume(int volume, final IPlayStatusCallBack callback) {
        byte[] bytes = new byte[12];

        // The low eight bits of volume go to byte 0. A negative first reply byte reports failure.
        bytes[0] = (byte) volume;

        mCommands.sendCommand(channel, 0xB032, 0xB032, bytes, new IOTControlCallback() {
            @Override
            public void iotError(String msg) {
                callback.playResponse(false);
            }

            @Override
            public int iotResponse(int type, String msg, int msgLen, byte[] bytes) {
                if (bytes[0] < 0) {
                    callback.playResponse(false);
                } else {
                    callback.playResponse(true);
                }
                return -1;
            }

        });
    }

}
