/*
 * A plain bean holding a method name, a cipher text and an untyped list of parameters, with a
 * getter and setter for each, so it can be filled by data binding.
 */
package com.milevex.applet.assist;

import java.util.List;

public class AssistRequest {
    private String method;

    private String cipher;//密文

    private List param;//参数

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List getParam() {
        return param;
    }

    public void setParam(List param) {
        this.param = param;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }
}
