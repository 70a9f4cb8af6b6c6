/*
 * Pairs a public int event code with an optional Object payload; the one-argument constructor
 * leaves dataBean null.
 */
package com.evriza.mcall2.entity.bean;

public class EventDataBean {
    public int eventCode;
    public Object dataBean;

    public EventDataBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventDataBean(int eventCode, Object dataBean) {
        this.eventCode = eventCode;
        this.dataBean = dataBean;
    }
}
