/*
 * Wraps one ApplyListBean for passing as an event; the bean is stored by reference and can be
 * swapped through the setter.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.bean.ApplyListBean;

public class MicLockEvent {
    private ApplyListBean bean;

    public MicLockEvent(ApplyListBean bean) {
        this.bean = bean;
    }

    public ApplyListBean getBean() {
        return bean;
    }

    public void setBean(ApplyListBean bean) {
        this.bean = bean;
    }
}
