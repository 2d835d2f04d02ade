/*
 * Reuses the register screen and its flow, changing only the title, the endpoint and the type
 * reported to the code button, which is "forget".
 */
package com.velnemex.base.user;

import com.velnemex.base.port.Port;

/**
 * 找回密码：手机号、短信验证码、新密码
 */
public class WannooForgetActivity extends WannooRegisterActivity {

    @Override
    protected String getTitleString() {
        return "找回密码";
    }

    @Override
    protected String getUrl() {
        return Port.USER.FORGET;
    }

    @Override
    public String getType() {
        return "forget";
    }
}
