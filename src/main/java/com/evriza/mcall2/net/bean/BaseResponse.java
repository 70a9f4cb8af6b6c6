/*
 * Generic envelope for a server reply: a status flag, a payload of type T, a numeric message ID
 * and message text. ResultSubscriber reads ReturnStatus and MessageID to choose between logout, an
 * error message or a plain notify.
 */
package com.evriza.mcall2.net.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    /**
     * 服务器返回响应状态 true或false
     */
    protected boolean ReturnStatus;
    /**
     * 服务器返回数据或信息
     */
    protected T Data;

    /**
     * ResultSubscriber compares this with specific negative codes that trigger logout.
     */
    protected int MessageID;
    /**
     * 服务器返回信息
     */
    protected String MessageCN;

    public T getData() {

        return Data;
    }

    public String getMessageCN() {
        return MessageCN;
    }

    public int getMessageID() {
        return MessageID;
    }

    public boolean isReturnStatus() {
        return ReturnStatus;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setMessageCN(String messageCN) {
        MessageCN = messageCN;
    }

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }

    public void setReturnStatus(boolean returnStatus) {
        ReturnStatus = returnStatus;
    }

    @Override
    public String toString() {
        // Gson uses the field names as JSON keys, so the output keys are ReturnStatus, Data,
        // MessageID and MessageCN.
        return new Gson().toJson(this);
    }
}
