/*
 * Holds response and request type codes; RESPONSE_CODE_SUC is compared with a response's code
 * field, while verify-code and upload types both reuse 1 and 2, meaningful only within their own
 * request.
 */
package com.bupt.pharmacyclient;

public final class PharmacyConstantDef {
    @SuppressWarnings("unused")
    private final String Tag = PharmacyConstantDef.class.getSimpleName();

    // 请求成功的响应码
    public final static int RESPONSE_CODE_SUC = 0;
    // 从注册界面拿验证码
    public final static int TYPE_GET_VERIFY_CODE_REGISTER = 1;
    // 从忘记密码界面拿验证码
    public final static int TYPE_GET_VERIFY_CODE_FORGETPWD = 2;
    public final static int TYPE_UPLOAD_LICENSE = 1;
    public final static int TYPE_UPLOAD_HEADER = 2;
    public final static int DEFAULT_ROUND_PIX = 6;
}
