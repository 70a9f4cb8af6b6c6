/*
 * Keeps the province and city picked during registration, each as an id and a name, plus the
 * MD5Code string sent with them. The object is filled through its setters and passed between
 * screens whole as a Serializable Intent extra, so every field must stay serializable.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * The province and city chosen while registering, with the check code sent along; it travels in Intents.
 */
public class RegistCityInfo implements Serializable {
    private String provinceid;
    private String provincename;
    private String cityid;
    private String cityname;
    private String MD5Code;

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getMD5Code() {
        return MD5Code;
    }

    public void setMD5Code(String MD5Code) {
        this.MD5Code = MD5Code;
    }
}
