/*
 * Plain serializable chat message holder with five public string fields; toString prints each
 * value in single quotes.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * 聊天消息数据对象
 */
public class ChatInfo implements Serializable {
    /**
     * The fields are public and set directly, with no accessors.
     */
    public String id;
    public String begin;
    public String end;
    public String wd;
    public String tt;

    @Override
    public String toString() {
        return "ChatInfo{" +
                "id='" + id + '\'' +
                ", begin='" + begin + '\'' +
                ", end='" + end + '\'' +
                ", wd='" + wd + '\'' +
                ", tt='" + tt + '\'' +
                '}';
    }
}
