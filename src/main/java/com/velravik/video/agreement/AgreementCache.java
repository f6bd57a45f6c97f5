/*
 * One shared instance holds the agreement and the accept flag; callers set both and read them back
 * later, and nothing here clears them.
 */
package com.velravik.video.agreement;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;

/**
 * Holds the user agreement in force and whether the user has accepted it, for the registration
 * request.
 */
public class AgreementCache {
    /**
     * volatile so that the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile AgreementCache instance;
    private AgreementInfo agreementInfo;
    private boolean acceptAgreement;

    private AgreementCache() {
    }

    public static AgreementCache getInstance() {
        if (instance == null) {
            synchronized (AgreementCache.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new AgreementCache();
                }
            }
        }
        return instance;
    }

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    public void setAgreementInfo(AgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    public boolean isAcceptAgreement() {
        return acceptAgreement;
    }

    public void setAcceptAgreementInfo(boolean accept) {
        this.acceptAgreement = accept;
    }
}
