/*
 * Holds the agreement version and three text locations, all fixed by the constructor; with no
 * setters, each getter returns exactly what was passed in, including null.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * The user agreement in force: version and where its texts are.
 */
public class AgreementInfo {

    private String agreementVer;
    private String agreementUrl;
    private String agreementTermUrl;
    private String agreementPrivacyUrl;

    /**
     * Stores the arguments as given, without checks, so null or empty values reach the getters
     * unchanged.
     */
    public AgreementInfo(String agreementVer, String agreementUrl, String agreementTermUrl, String agreementPrivacyUrl) {
        this.agreementVer = agreementVer;
        this.agreementUrl = agreementUrl;
        this.agreementTermUrl = agreementTermUrl;
        this.agreementPrivacyUrl = agreementPrivacyUrl;
    }

    public String getAgreementVer() { return agreementVer; }
    public String getAgreementUrl() { return agreementUrl; }
    public String getAgreementTermUrl() { return agreementTermUrl; }
    public String getAgreementPrivacyUrl() { return agreementPrivacyUrl; }
}
