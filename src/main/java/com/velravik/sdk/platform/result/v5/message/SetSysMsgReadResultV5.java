/*
 * Wraps the response of marking system messages read and adds nothing beyond the base result
 * class.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

public class SetSysMsgReadResultV5 extends PlatformApiResult<SetSysMsgReadResponseV5> {

    public SetSysMsgReadResultV5(SetSysMsgReadResponseV5 response) {
        super(response);
    }
}
