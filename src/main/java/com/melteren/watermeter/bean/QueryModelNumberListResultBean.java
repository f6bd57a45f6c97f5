/*
 * Result payload that holds a list of ModelNumberListBean entries on top of BaseResultBean. Each
 * entry is a plain holder of codes and ids, with getters and setters only and no logic.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class QueryModelNumberListResultBean extends BaseResultBean {

    /**
     * Stays null until it is set; no empty list is created.
     */
    private List<ModelNumberListBean> modelNumberList;

    public List<ModelNumberListBean> getModelNumberList() {
        return modelNumberList;
    }

    public void setModelNumberList(List<ModelNumberListBean> modelNumberList) {
        this.modelNumberList = modelNumberList;
    }

    /**
     * Implements neither Parcelable nor Serializable, unlike the nested beans in some other files
     * here, so an entry cannot be put into a Parcel as it stands.
     */
    public static class ModelNumberListBean {
        /**
         * batchNo, countryCode and frequency are typed Object. Whatever value is assigned is kept
         * without conversion, so readers must check its runtime type before casting.
         */
        private Object batchNo;
        private Object countryCode;
        private String areaCode;
        private String productCategory;
        private String vendorCode;
        private String modelNumber;
        private String codeFormat;
        private String userCode;
        private Object frequency;
        private String chipId;
        private String libraryId;
        /**
         * Held as a String and never parsed into a date here.
         */
        private String createTime;

        public Object getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(Object batchNo) {
            this.batchNo = batchNo;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(Object countryCode) {
            this.countryCode = countryCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public String getModelNumber() {
            return modelNumber;
        }

        public void setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        public String getCodeFormat() {
            return codeFormat;
        }

        public void setCodeFormat(String codeFormat) {
            this.codeFormat = codeFormat;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public Object getFrequency() {
            return frequency;
        }

        public void setFrequency(Object frequency) {
            this.frequency = frequency;
        }

        public String getChipId() {
            return chipId;
        }

        public void setChipId(String chipId) {
            this.chipId = chipId;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
