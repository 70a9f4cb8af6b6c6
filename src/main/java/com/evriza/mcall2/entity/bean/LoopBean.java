/*
 * Holds four values as a plain mutable record: two long time spans, a status code and a type code,
 * each returned and replaced as is with no checks, and each zero until set.
 */
package com.evriza.mcall2.entity.bean;

public class LoopBean {

    private long BeginTimeSpan;
    private int Status;
    private long TimeSpan;
    private int Type;

    public long getBeginTimeSpan() {
        return BeginTimeSpan;
    }

    public int getStatus() {
        return Status;
    }

    public long getTimeSpan() {
        return TimeSpan;
    }

    public int getType() {
        return Type;
    }

    public void setBeginTimeSpan(long beginTimeSpan) {
        BeginTimeSpan = beginTimeSpan;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTimeSpan(long timeSpan) {
        TimeSpan = timeSpan;
    }

    public void setType(int type) {
        Type = type;
    }
}
