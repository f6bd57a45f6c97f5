/*
 * Builds DeviceInfoEntity records for one or many devices by merging two platform queries, added
 * and online status plus base info, keyed by device id. Each public method turns its input into a
 * list of ids, starting on the io scheduler, then zips the two requests so the merge runs only
 * once both have emitted. getDeviceInfoListFromResult does the merge, and an entity whose id is
 * missing from a response keeps only its id.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class QueryDevModelImpl implements IQueryDevInfoModel {
    private static final String TAG = QueryDevModelImpl.class.getSimpleName();

    @Override
    public Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> deviceInfoEntityList) {


        // Subscription starts on the io scheduler, so the id extraction and the creation of the
        // two platform requests inside flatMap happen off the caller's thread.
        return Observable.just(deviceInfoEntityList).subscribeOn(Schedulers.io()).map(new Func1<List<DeviceInfoEntity>, List<String>>() {
            @Override
            public List<String> call(List<DeviceInfoEntity> deviceInfoEntities) {
                List<String> devIds = new ArrayList<>();
                // A null input list yields an empty id list, which is still sent to both platform
                // queries.
                if (deviceInfoEntities != null) {
                    for (DeviceInfoEntity deviceInfoEntity : deviceInfoEntities) {
                        // Ids keep input order and duplicates stay here, but duplicates collapse
                        // into one entity in the merge map.
                        devIds.add(deviceInfoEntity.getDeviceId());
                    }
                }
                return devIds;
            }
        }).flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
            @Override
            public Observable<List<DeviceInfoEntity>> call(final List<String> devIds) {
                // Both requests use the same id list; zip pairs their first emissions, so the
                // merged list appears only after both respond, and an error from either ends the
                // stream.
                Observable<DeviceAddedOnlineResultV4> deviceAddedOnlineObservable = Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devIds, 1, 65535);
                Observable<DeviceBaseInfoResultV4> deviceBaseInfoObservable = Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIds);
                Observable<List<DeviceInfoEntity>> myDeviceListObservable
                        = Observable.zip(deviceAddedOnlineObservable, deviceBaseInfoObservable,
                        new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfoEntity>>() {
                            @Override
                            public List<DeviceInfoEntity> call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4,
                                                               DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                return getDeviceInfoListFromResult(devIds, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                        deviceBaseInfoResultV4.getDeviceBaseInfoList());
                            }
                        });
                return myDeviceListObservable;
            }
        });
    }

    @Override
    public Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity deviceInfoEntity) {
        // The single entity becomes a one-item id list so it can reuse the same two queries and
        // merge; a null entity makes getDeviceId throw, ending the stream with an error.
        return Observable.just(deviceInfoEntity).subscribeOn(Schedulers.io()).map(new Func1<DeviceInfoEntity, List<String>>() {
            @Override
            public List<String> call(DeviceInfoEntity deviceInfoEntities) {
                List<String> devIds = new ArrayList<>();
                devIds.add(deviceInfoEntities.getDeviceId());
                return devIds;
            }
        }).flatMap(new Func1<List<String>, Observable<DeviceInfoEntity>>() {
            @Override
            public Observable<DeviceInfoEntity> call(final List<String> devIds) {
                Observable<DeviceAddedOnlineResultV4> deviceAddedOnlineObservable = Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devIds, 1, 65535);
                Observable<DeviceBaseInfoResultV4> deviceBaseInfoObservable = Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIds);
                Observable<DeviceInfoEntity> deviceInfoEntity
                        = Observable.zip(deviceAddedOnlineObservable, deviceBaseInfoObservable,
                        new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfoEntity>() {
                            @Override
                            public DeviceInfoEntity call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4,
                                                         DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                // The merge map holds exactly the one requested id, so get(0)
                                // returns that entity; it is a new object filled from the
                                // responses, not the entity passed in.
                                return getDeviceInfoListFromResult(devIds, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                        deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                            }
                        });
                return deviceInfoEntity;
            }
        });
    }

    /**
     * A fresh entity is created for each requested id, then status fields and base-info fields are
     * copied onto the entity with the matching id; records for ids that were not requested are
     * ignored. For ids [A, B] with a status record only for A, A gets added state, owner and
     * online type, while B keeps just its id.
     */
    private List<DeviceInfoEntity> getDeviceInfoListFromResult(List<String> devIds,
                                                               List<DeviceAddedOnlineInfoV4> deviceAddedOnlineInfoV4List,
                                                               List<DeviceBaseInfo> deviceBaseInfoList) {
        Map<String, DeviceInfoEntity> map = new HashMap<>();
        if (devIds != null) {
            for (String devId : devIds) {
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                deviceInfoEntity.setDeviceId(devId);
                map.put(devId, deviceInfoEntity);
            }

        }
        // Both response lists are iterated directly, so each result must supply a non-null list.
        for (DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4 : deviceAddedOnlineInfoV4List) {
            DeviceInfoEntity deviceInfoEntity = map.get(deviceAddedOnlineInfoV4.getDeviceId());
            if (deviceInfoEntity != null) {
                deviceInfoEntity.setAddedState(deviceAddedOnlineInfoV4.getAddedState());
                deviceInfoEntity.setOwnerAccount(deviceAddedOnlineInfoV4.getOwnerName());
                deviceInfoEntity.setOnlineType(deviceAddedOnlineInfoV4.getOnlineType());
            }
        }
        for (DeviceBaseInfo deviceBaseInfo : deviceBaseInfoList) {
            DeviceInfoEntity deviceInfoEntity = map.get(deviceBaseInfo.getDeviceId());
            if (deviceInfoEntity != null) {
                deviceInfoEntity.setModel(deviceBaseInfo.getProductMode());
                deviceInfoEntity.setCompany(deviceBaseInfo.getFactoryName());
                // Only the first product type is kept; an empty product type list makes get(0)
                // throw.
                deviceInfoEntity.setProductType(deviceBaseInfo.getProductTypes().get(0));
                deviceInfoEntity.setPhotoUrl(deviceBaseInfo.getPhotoPath());
            }
        }
        // Output order follows HashMap iteration rather than the order of devIds.
        return new ArrayList<>(map.values());
    }
}
