/*
 * Gives the share permissions for a product type, answering from an in-memory map when it can and
 * otherwise asking the platform. On the network path, the platform's permission list is written
 * out as JSON and parsed into DevSharePermission objects. The list is then stored in the map as it
 * passes through the Observable. Every read and write of the map locks on the map itself.
 */
package com.velravik.sdk.sharepermission;

import com.google.gson.Gson;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The share permissions each kind of product has, fetched once per product type and kept.
 */
public class ProductPermissionManager {

    private static volatile ProductPermissionManager sInstance;
    /**
     * Keyed by product type. Entries are only ever put and never removed, so a fetched list lasts
     * as long as the singleton.
     */
    private final Map<ProductType, List<DevSharePermission>> mCache = new HashMap<>();

    public static ProductPermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (ProductPermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new ProductPermissionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The product's permissions; those of a type other than 0 start switched on.
     */
    public Observable<List<DevSharePermission>> getProductPermissions(final ProductType productType) {
        // The lock is released before the request starts, so two calls for the same type can both
        // reach the platform; whichever put runs last stays in the map.
        synchronized (mCache) {
            List<DevSharePermission> cached = mCache.get(productType);
            if (cached != null) {
                return Observable.just(cached);
            }
        }
        DeviceInfoInterface api = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        return api.getDevClassPermission(new GetDevClassPermissionRequest(1, productType.getCode()))
                .map(new Func1<GetDevClassPermissionResponse, List<DevSharePermission>>() {
                    @Override
                    public List<DevSharePermission> call(GetDevClassPermissionResponse response) {
                        // A missing body or a missing list becomes an empty list, so the parser
                        // receives "[]" rather than "null".
                        String json = new Gson().toJson(response.getBody() == null || response.getBody().permissions == null
                                ? new ArrayList<GetDevClassPermissionResponse.Permission>() : response.getBody().permissions);
                        return DevSharePermission.parseProductPermissionFromJsonStr(json);
                    }
                })
                .doOnNext(new Action1<List<DevSharePermission>>() {
                    @Override
                    public void call(List<DevSharePermission> list) {
                        // Only a non-null list is stored, so a null result leads to a fresh fetch
                        // on the next call.
                        if (list != null) {
                            synchronized (mCache) {
                                mCache.put(productType, list);
                            }
                        }
                    }
                });
    }
}
