/*
 * Static entry points that store and read a device's firmware upgrade state through the entity
 * classes of the db package. Reads first turn a login account tag into a user id. They then fetch
 * that user's status rows for the device and load the current and newest firmware rows each status
 * row points to, wrapping them as FirmwaveInfo objects. Writes go the other way: they make sure
 * the user row exists, store optional file rows and the two firmware rows, and then insert or
 * update one status row keyed by device, user and current firmware type. Upgrade state and button
 * time per device are handed to UpgradeEntity.
 */
package com.velravik.firmupgrade.dao;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.firmupgrade.db.DevFwStatusEntity;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.db.FirmwaveInfoEntity;
import com.velravik.firmupgrade.db.UpgradeEntity;
import com.velravik.firmupgrade.db.UserEntity;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 固件升级信息数据保存
 */

public class FirmUpgradeDao {

    public static final String TAG = FirmUpgradeDao.class.getSimpleName();

    /**
     * 查询所有固件升级信息
     *
     * @param context         application context
     * @param loginAccountTag 登录账号(手机号、邮箱号或者账号Id)
     * @param deviceId        设备Id
     * @return List<DevFirmwaveInfo>
     */
    public static List<DevFirmwaveInfo> queryDevFirmwaveInfos(Context context, final String loginAccountTag,
            String deviceId) {
        // Stays null when the account tag is empty or has no user row. Callers can therefore tell
        // an unknown account (null) from a device with no firmware data, which gives an empty
        // list.
        List<DevFirmwaveInfo> firmwaveInfos = null;
        if (!TextUtils.isEmpty(loginAccountTag)) {
            UserEntity user = new UserEntity(loginAccountTag);
            int uid = user.getUid(context);
            // getUid gives -1 when the account has no stored user row; reads then stop without
            // creating one, unlike saveDevFirmwaveInfo.
            if (uid != -1) {
                List<DevFwStatusEntity> devFwStatutes = new DevFwStatusEntity().queryStatusByDevId(context, uid,
                        deviceId);
                if (devFwStatutes != null) {
                    firmwaveInfos = new ArrayList<DevFirmwaveInfo>();
                    // Each status row stands for one firmware type of the device. Its current and
                    // newest firmware ids are resolved separately, and either side stays unset on
                    // the result when its firmware row is not found.
                    for (DevFwStatusEntity entity : devFwStatutes) {
                        DevFirmwaveInfo firmwaveInfo = new DevFirmwaveInfo();
                        firmwaveInfo.setDeviceId(deviceId);
                        firmwaveInfo.setUpgradeType(entity.gradeType);
                        firmwaveInfo.setNeedUpgrade(entity.hasNewVersion);
                        //设备固件版本信息
                        FirmwaveInfoEntity currentFirmEntity = new FirmwaveInfoEntity().queryFirmwave(
                                context, entity.currentFwId);
                        if (currentFirmEntity != null) {
                            // The status row's upgrade type decides in warpToFirmwaveInfo whether
                            // file url, md5 and path are joined in.
                            firmwaveInfo.setCurrentFirmwaveInfo(warpToFirmwaveInfo(context, entity
                                    .gradeType, currentFirmEntity));
                        }

                        //最新固件版本信息
                        FirmwaveInfoEntity newestFirmEntity = new FirmwaveInfoEntity().queryFirmwave(context,
                                entity.newestFwId);
                        if (newestFirmEntity != null) {
                            firmwaveInfo.setNewestFirmwaveInfo(warpToFirmwaveInfo(context, entity.gradeType,
                                    newestFirmEntity));
                        }

                        firmwaveInfos.add(firmwaveInfo);
                    }
                }
            }
        }
        return firmwaveInfos;
    }

    /**
     * 查询指定的固件升级信息
     *
     * @param context         application context
     * @param loginAccountTag 登录账号(手机号、邮箱号或者账号Id)
     * @param deviceId        设备Id
     * @param fwType          固件类型
     * @return DevFirmwaveInfo
     */
    public static DevFirmwaveInfo queryDevFirmwaveInfoByType(Context context, final String loginAccountTag,
            String deviceId, int fwType)
    {
        // Null when the account tag is empty, the account is unknown, or the user has no status
        // row for this device and firmware type.
        DevFirmwaveInfo firmwaveInfo = null;
        if (!TextUtils.isEmpty(loginAccountTag)) {
            UserEntity user = new UserEntity(loginAccountTag);
            int uid = user.getUid(context);
            if (uid != -1) {
                DevFwStatusEntity statusEntity = new DevFwStatusEntity();
                DevFwStatusEntity devFwStatutes = DevFwStatusEntity
                        .queryStatusByDevIdAndType(context, uid, deviceId, fwType);
                if (devFwStatutes != null) {
                    firmwaveInfo = new DevFirmwaveInfo();
                    firmwaveInfo.setDeviceId(deviceId);
                    firmwaveInfo.setUpgradeType(devFwStatutes.gradeType);
                    firmwaveInfo.setNeedUpgrade(devFwStatutes.hasNewVersion);

                    //设备固件版本信息
                    FirmwaveInfoEntity currentFirmEntity = new FirmwaveInfoEntity().queryFirmwave(context,
                            devFwStatutes.currentFwId);
                    if (currentFirmEntity != null) {
                        firmwaveInfo.setCurrentFirmwaveInfo(warpToFirmwaveInfo(context, devFwStatutes.gradeType,
                                currentFirmEntity));
                    }

                    //最新固件版本信息
                    FirmwaveInfoEntity newestFirmEntity = new FirmwaveInfoEntity().queryFirmwave(context,
                            devFwStatutes.newestFwId);
                    if (newestFirmEntity != null) {
                        firmwaveInfo.setNewestFirmwaveInfo(warpToFirmwaveInfo(context, devFwStatutes.gradeType,
                                newestFirmEntity));
                    }
                }
            }
        }
        return firmwaveInfo;
    }

    /**
     * 保存固件升级信息
     *
     * @param context         application context
     * @param loginAccountTag 登录账号(手机号、邮箱号或者账号Id)
     * @param info            固件信息
     * @param fileMode        是否保存文件信息
     */
    public static void saveDevFirmwaveInfo(Context context, final String loginAccountTag, DevFirmwaveInfo info,
            boolean fileMode) {
        // Unlike the query methods, the tag is not checked for emptiness here. An unknown account
        // gets a user row saved first and its id read back, so the status row carries the id of
        // the newly stored user.
        UserEntity user = new UserEntity(loginAccountTag);
        int uid = user.getUid(context);
        if (uid == -1) {
            user.save(context);
            uid = user.getUid(context);
        }

        String newestFileId = null;
        String currentFileId;
        // The current firmware info is required: it is read here in file mode and again below for
        // the firmware type, so a null one throws, while the newest one may be null. In non-file
        // mode both file ids stay null, so the firmware rows are stored without a file link.
        if (fileMode) {
            currentFileId = saveFileInfo(context, info.getCurrentFirmwaveInfo());
            if (info.getNewestFirmwaveInfo() != null) {
                newestFileId = saveFileInfo(context, info.getNewestFirmwaveInfo());
            }
        } else {
            currentFileId = null;
        }
        //save currentFirmwave
        int currentFwId = saveFirmwave(context, info.getCurrentFirmwaveInfo(), currentFileId);

        //save newestFirmwave
        int newestFwId = saveFirmwave(context, info.getNewestFirmwaveInfo(), newestFileId);

        //save devFwStatus Info
        DevFwStatusEntity devFwStatus = new DevFwStatusEntity();
        devFwStatus.deviceId = info.getDeviceId();
        devFwStatus.currentFwId = currentFwId;
        devFwStatus.newestFwId = newestFwId;
        devFwStatus.uid = uid;
        devFwStatus.hasNewVersion = info.isNeedUpgrade();
        // The current firmware's type becomes the row's type, and the same value is used below to
        // look for an existing row. update, which matches on device, uid and type, therefore hits
        // exactly the row that was found.
        devFwStatus.type = info.getCurrentFirmwaveInfo().getFwType();
        devFwStatus.gradeType = info.getUpgradeType();

        //store devFirmware info
        DevFwStatusEntity statusEntity = DevFwStatusEntity.queryStatusByDevIdAndType(context, uid, info
                .getDeviceId(), info.getCurrentFirmwaveInfo().getFwType());
        // Example: a second save for the same device, user and type rewrites the existing row
        // instead of adding one, while saving a different type for that device adds a second row.
        if (statusEntity != null) {
            devFwStatus.update(context);
        } else {
            devFwStatus.save(context);
        }
    }

    /**
     * 更新设备升级旧态
     *
     * @param context application context
     * @param devId   设备Id
     * @param state   升级状态
     * @param time    升级按钮更新时间
     */
    public static void updateDevUpgradeStatus(Context context, String devId, int state, long time) {
        UpgradeEntity upgradeEntity = new UpgradeEntity(devId, state, time);
        // A -1 from save is taken to mean a row for this device is already stored, and the same
        // state and time are then written with update.
        long code = upgradeEntity.save(context);
        //数据库已有数据，更新数据
        if (code == -1) {
            upgradeEntity.update(context);
        }
    }

    /**
     * 获取设备升级状态
     *
     * @param context application context
     * @param devId   设备Id
     * @return 状态(-1 出错)
     */
    public static int getDevUpgradeStatus(Context context, String devId) {
        UpgradeEntity upgradeEntity = new UpgradeEntity();
        return upgradeEntity.getUpgradeState(context, devId);
    }

    /**
     * 批量获取设备升级状态
     *
     * @param context application context
     * @param devIds  设备id
     * @return map(deviceId, status)
     */
    public static Map<String, Integer> getDevsUpgradeStatus(Context context, List<String> devIds) {
        return UpgradeEntity.getDevsUpgradestates(context, devIds);
    }

    /**
     * 获取设备升级按钮上次展示时间
     *
     * @param context application context
     * @param devId   设备Id
     * @return 时间Millis(-1 出错)
     */
    public static long getDevUpgradeTime(Context context, String devId) {
        return UpgradeEntity.getUpgradeTime(context, devId);
    }

    /**
     * 更新固件文件信息
     *
     * @param context  application context
     * @param fid      固件Id
     * @param url      文件链接
     * @param md5      md5
     * @param filePath 文件下载路径
     */
    public static long updateFirmFile(Context context, String fid, String url, String md5, String filePath) {
        return FirmwaveFileEntity.updateFirmFileInfo(context, fid, url, md5, filePath);
    }

    /**
     * 将数据库查询到的固件数据包装成FirmwaveInfo
     *
     * @param context       Application context
     * @param upgradeType   固件升级管理 (1 固件相关；3 固件文件相关)
     * @param firmwaveInfos 固件信息数据库查询结果
     * @return FirmwaveInfo
     */
    private static FirmwaveInfo warpToFirmwaveInfo(Context context, int upgradeType,
            FirmwaveInfoEntity firmwaveInfos) {
        FirmwaveInfo firmwaveInfo = new FirmwaveInfo();
        firmwaveInfo.setRomVersion(firmwaveInfos.version);
        firmwaveInfo.setRomChangeLog(firmwaveInfos.changeLog);
        firmwaveInfo.setFwType(firmwaveInfos.type);
        // File url, md5 and path are filled only for the TYPE_VIDEO_PHONE2DEV upgrade type with a
        // non-null file id. For any other type, or when the file row is missing, they stay unset
        // even if a file row was stored.
        if (upgradeType == UpgradeTypeUtil.TYPE_VIDEO_PHONE2DEV && firmwaveInfos.fileId != null) {
            FirmwaveFileEntity firmwaveFile = new FirmwaveFileEntity().queryFirmwaveFileById(context,
                    firmwaveInfos.fileId);
            if (firmwaveFile != null) {
                firmwaveInfo.setFilePath(firmwaveFile.filePath);
                firmwaveInfo.setRomMd5(firmwaveFile.md5);
                firmwaveInfo.setRomUrl(firmwaveFile.url);
            }
        }
        return firmwaveInfo;
    }

    /**
     * 保存固件文件数据
     *
     * @param context application context
     * @param info    固件信息
     */
    private static String saveFileInfo(Context context, FirmwaveInfo info) {
        // Files are identified by the pair of url and md5, so saving the same pair twice reuses
        // the first id instead of adding a row.
        String fileId = FirmwaveFileEntity.getFid(context, info.getRomUrl(), info.getRomMd5());
        if (TextUtils.isEmpty(fileId)) {
            FirmwaveFileEntity firmwaveFileEntity = new FirmwaveFileEntity();
            firmwaveFileEntity.url = info.getRomUrl();
            firmwaveFileEntity.md5 = info.getRomMd5();
            firmwaveFileEntity.filePath = info.getFilePath();
            // The new row gets a random UUID as its id; the value returned is the id read back by
            // url and md5 after the insert.
            firmwaveFileEntity.id = UUID.randomUUID().toString();
            firmwaveFileEntity.save(context);

            fileId = FirmwaveFileEntity.getFid(context, firmwaveFileEntity.url, firmwaveFileEntity
                    .md5);
        }
        return fileId;
    }

    /**
     * 保存固件数据
     *
     * @param context application context
     * @param info    固件信息
     * @param fid     固件文件Id（null 没有文件数据）
     */
    private static int saveFirmwave(Context context, FirmwaveInfo info, String fid) {
        // A null info returns -1 without touching the database, and callers store that -1 as the
        // firmware id.
        int firmId = -1;
        if (info != null) {
            FirmwaveInfoEntity firmwaveInfo = new FirmwaveInfoEntity();
            firmwaveInfo.fileId = fid;
            firmwaveInfo.changeLog = info.getRomChangeLog();
            firmwaveInfo.version = info.getRomVersion();
            firmwaveInfo.type = info.getFwType();
            // An existing row matching these values is reused. Only a -1 lookup leads to an
            // insert, after which the id is read back, so repeated saves of the same firmware do
            // not add rows.
            firmId = firmwaveInfo.getFirmId(context); // query firmId
            //未存储数据,执行插入操作
            if (firmId == -1) {
                firmwaveInfo.save(context);
                // query firmId
                firmId = firmwaveInfo.getFirmId(context);
            }
        }
        return firmId;
    }

    /**
     * query firmwaveFileEntity
     *
     * @param context Application context
     * @param fwUrl   固件文件UR
     * @param fwMd5   固件文件MD5值
     * @return FirmwaveFileEntity
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String fwUrl, String fwMd5) {
        return FirmwaveFileEntity.queryFirmwaveFile(context, fwUrl, fwMd5);
    }
}
