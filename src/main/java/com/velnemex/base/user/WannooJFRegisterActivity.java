package com.velnemex.base.user;

/**
 * 积分商城的注册（同一注册接口）
 */
public class WannooJFRegisterActivity extends WannooRegisterActivity {
}
