/*
 * Holds one gift ranking entry: a nickname, an image, a number string and a gift amount. Values go
 * in through setters and come out through getters, and only the nickname is changed on the way in.
 */
package com.evriza.mcall2.entity;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 功能:礼物排行bean
 */
public class GiftRankingInfo {
    private String nick;
    private String img;
    private String num;
    private double gift;


    public double getGift() {
        return gift;
    }

    public String getImg() {
        return img;
    }

    public String getNick() {
        return nick;
    }

    public String getNum() {
        return num;
    }


    public void setGift(double gift) {
        this.gift = gift;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNick(String nick) {
        // A null or empty nickname skips decoding and is stored as given. Otherwise it is
        // URL-decoded as UTF-8, so "a%20b" or "a+b" is stored as "a b". If the charset is
        // rejected, the stack trace is printed and the raw value is kept.
        if (!TextUtils.isEmpty(nick)) {
            try {
                nick = URLDecoder.decode(nick,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        this.nick = nick;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
