/*
 * Describes one step by begin and end times, a default minute count, a status, an ID and a name,
 * all stored as given apart from the null handling in the two time getters.
 */
package com.evriza.mcall2.entity.bean;

public class LiveRoomBlindBean {

    private String BeginTime;
    private int DefaultMinute;
    private String EndTime;
    private int Status;
    private int StepID;
    private String StepName;

    /**
     * Turns an unset begin time into "", and getEndTime does the same, so callers can use the
     * result without a null check; getStepName gets no such handling and can still return null.
     */
    public String getBeginTime() {
        return BeginTime == null ? "" :BeginTime;
    }

    public int getDefaultMinute() {
        return DefaultMinute;
    }

    public String getEndTime() {
        return  EndTime == null ? "" : EndTime;
    }

    public int getStatus() {
        return Status;
    }

    public int getStepID() {
        return StepID;
    }

    public String getStepName() {
        return StepName;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setDefaultMinute(int DefaultMinute) {
        this.DefaultMinute = DefaultMinute;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setStepID(int StepID) {
        this.StepID = StepID;
    }

    public void setStepName(String StepName) {
        this.StepName = StepName;
    }
}
