/*
 * Holds what is known of one device while it is being added. The copy constructor and update merge
 * another entity into this one field by field, so several partial results can be layered onto one
 * object without wiping values an earlier one filled in. The setters, unlike update, do accept
 * null.
 */
package com.velravik.video.addDevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

/**
 * A device found while adding: its id, platform state (added, owner, online) and base info.
 */
public class DeviceInfoEntity {
    private String deviceId;
    private AddedState addedState;
    private String ownerAccount;
    private OnlineType onlineType;
    private String model;
    private String company;
    private ProductType productType;
    private String photoUrl;

    public DeviceInfoEntity() {
    }

    /**
     * Copies by way of update, so the new entity starts with every non-null field of other; a null
     * other gives an entity whose fields are all null.
     */
    public DeviceInfoEntity(DeviceInfoEntity other) {
        update(other);
    }

    /**
     * Takes over every field the other entity knows (a null keeps the current value).
     */
    public void update(DeviceInfoEntity other) {
        // A null other changes nothing.
        if (other == null) {
            return;
        }
        // For example, if this entity holds model "A" and company "B", and other has a null model
        // and company "C", the result has model "A" and company "C".
        if (other.deviceId != null) {
            deviceId = other.deviceId;
        }
        if (other.addedState != null) {
            addedState = other.addedState;
        }
        if (other.ownerAccount != null) {
            ownerAccount = other.ownerAccount;
        }
        if (other.onlineType != null) {
            onlineType = other.onlineType;
        }
        if (other.model != null) {
            model = other.model;
        }
        if (other.company != null) {
            company = other.company;
        }
        if (other.productType != null) {
            productType = other.productType;
        }
        if (other.photoUrl != null) {
            photoUrl = other.photoUrl;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Setters store null as well, which update never does, so use a setter to clear a field.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
