/*
 * Request bean describing a new operator. It holds user name, password, mobile and head image URL
 * strings, an int validateMethod, an OpAuthority object, a FunctionAuthority object and an
 * areaAuthority string.
 */
package com.melteren.watermeter.bean;

public class RequestAddOperator extends BaseRequestBean {
    private String userName;
    /**
     * The password is kept as a plain String field and returned unchanged by its getter.
     */
    private String password;
    /**
     * An int, so it reads 0 when unset.
     */
    private int validateMethod;
    private String mobile;
    private String headImgURL;
    private OpAuthority opAuthority;
    /**
     * The field is funAuthority, of type FunctionAuthority; its accessors are getFunAuthority and
     * setFunAuthority.
     */
    private FunctionAuthority funAuthority;
    /**
     * Unlike the two authority objects, area authority is a single String.
     */
    private String areaAuthority;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getValidateMethod() {
        return validateMethod;
    }

    public void setValidateMethod(int validateMethod) {
        this.validateMethod = validateMethod;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public OpAuthority getOpAuthority() {
        return opAuthority;
    }

    public void setOpAuthority(OpAuthority opAuthority) {
        this.opAuthority = opAuthority;
    }

    public FunctionAuthority getFunAuthority() {
        return funAuthority;
    }

    public void setFunAuthority(FunctionAuthority funAuthority) {
        this.funAuthority = funAuthority;
    }

    public String getAreaAuthority() {
        return areaAuthority;
    }

    public void setAreaAuthority(String areaAuthority) {
        this.areaAuthority = areaAuthority;
    }
}
