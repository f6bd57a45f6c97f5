/*
 * Turns each country_codes entry into a CountryCode that holds the region, phone code, default
 * flag, flag image and agreement links. The list keeps the platform's order.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeResult extends PlatformApiResult<CountryCodeResponse> {

    public CountryCodeResult(CountryCodeResponse response) {
        super(response);
    }

    public List<CountryCode> getCountryCodes() {
        List<CountryCode> codes = new ArrayList<>();
        // A missing body or array returns the empty list at once.
        if (response.getBody() == null || response.getBody().country_codes == null) {
            return codes;
        }
        for (CountryCodeResponse.CountryCodeInfo info : response.getBody().country_codes) {
            CountryCode code = new CountryCode();
            code.setRegionCode(info.region_code);
            // The platform's country_name field fills the region name.
            code.setRegionName(info.country_name);
            code.setPhoneCode(info.phone_code);
            // Only is_default equal to 1 marks the default entry; any other value gives false.
            code.setDefault(info.is_default == 1);
            code.setFlagUrl(info.flag_url);
            code.setAgreementUrl(info.agreement_url);
            code.setAgreementTermUrl(info.agreement_term_url);
            code.setAgreementPrivacyUrl(info.agreement_privacy_url);
            codes.add(code);
        }
        return codes;
    }
}
