/*
 * Mutable, Serializable bean for one served country: region code and name, phone prefix, a default
 * flag, a flag image URL and three agreement URLs. No serialVersionUID is declared, so Java
 * derives one from the class shape. Adding or removing fields changes it and stops earlier
 * serialized instances from reading back.
 */
package com.velravik.sdk.platform.entity.countrycode;

/**
 * A country the platform serves: region, phone prefix, flag and its user agreement.
 */
public class CountryCode implements java.io.Serializable {

    private String regionCode;
    private String regionName;
    private String phoneCode;
    /**
     * Its accessors are named isDefault and setDefault, so JavaBeans-style introspection sees the
     * property as "default", not "isDefault".
     */
    private boolean isDefault;
    /**
     * This and the agreement URLs are plain strings, stored without any format check; they stay
     * null until set.
     */
    private String flagUrl;
    private String agreementUrl;
    private String agreementTermUrl;
    private String agreementPrivacyUrl;

    public String getRegionCode() { return regionCode; }
    public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
    public String getRegionName() { return regionName; }
    public void setRegionName(String regionName) { this.regionName = regionName; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    public String getFlagUrl() { return flagUrl; }
    public void setFlagUrl(String flagUrl) { this.flagUrl = flagUrl; }
    public String getAgreementUrl() { return agreementUrl; }
    public void setAgreementUrl(String agreementUrl) { this.agreementUrl = agreementUrl; }
    public String getAgreementTermUrl() { return agreementTermUrl; }
    public void setAgreementTermUrl(String agreementTermUrl) { this.agreementTermUrl = agreementTermUrl; }
    public String getAgreementPrivacyUrl() { return agreementPrivacyUrl; }
    public void setAgreementPrivacyUrl(String agreementPrivacyUrl) { this.agreementPrivacyUrl = agreementPrivacyUrl; }
}
