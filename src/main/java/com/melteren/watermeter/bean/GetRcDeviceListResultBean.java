/*
 * Reply listing remote device entries, each with a name, brand, type logo URL, product category
 * and library id, all strings. It also declares RemoteDeviceAdd, a separate nested holder for one
 * long deviceId that none of the reply's own fields use.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class GetRcDeviceListResultBean extends BaseResultBean {

    private List<RemoteDeviceList> remoteDeviceList;

    public List<RemoteDeviceList> getRemoteDeviceList() {
        return remoteDeviceList;
    }

    public void setRemoteDeviceList(List<RemoteDeviceList> remoteDeviceList) {
        this.remoteDeviceList = remoteDeviceList;
    }

    /**
     * Despite the List-like name, each RemoteDeviceList is a single entry; the list itself is
     * remoteDeviceList on the outer class.
     */
    public static class RemoteDeviceList {

        private String remoteName;
        private String brandName;
        private String typeLogoURL;
        private String productCategory;
        /**
         * libraryId is held as a string rather than a number.
         */
        private String libraryId;

        public String getRemoteName() {
            return remoteName;
        }

        public void setRemoteName(String remoteName) {
            this.remoteName = remoteName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getTypeLogoURL() {
            return typeLogoURL;
        }

        public void setTypeLogoURL(String typeLogoURL) {
            this.typeLogoURL = typeLogoURL;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }
    }

    public static class RemoteDeviceAdd {

        private long deviceId;

        /**
         * The no-argument constructor leaves deviceId 0; the other sets it in one step, e.g. new
         * RemoteDeviceAdd(5L) returns 5 from getDeviceId.
         */
        public RemoteDeviceAdd() {
        }

        public RemoteDeviceAdd(long deviceId) {
            this.deviceId = deviceId;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }
    }
}
