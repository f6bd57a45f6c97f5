package com.velravik.video.agreement.view;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.video.base.mvp.IBaseView;

/**
 * View side of AgreementPresenter: the agreement content, whether it must be confirmed, and the
 * answer to accepting it.
 */
public interface IAgreementView extends IBaseView {

    void onNeedConfirmAgreement(boolean need, AgreementInfo agreementInfo);

    void onAcceptAgreement();

    void onRejectAgreement();

    void onGetAgreementInfoSuccess(AgreementInfo agreementInfo);

    void onGetAgreementInfoFailed();
}
