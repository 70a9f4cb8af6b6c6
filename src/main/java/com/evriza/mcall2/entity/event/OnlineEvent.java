/*
 * Pairs an isShow flag with one nested rank-list entry of LiveGiftRankBean. The constructor sets
 * both together, and each can later be replaced on its own through its setter.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.bean.LiveGiftRankBean;

public class OnlineEvent {

    private boolean isShow;
    private LiveGiftRankBean.OnlyOneDataBean.RankListBean bean;

    public OnlineEvent(boolean isShow, LiveGiftRankBean.OnlyOneDataBean.RankListBean bean) {
        this.isShow = isShow;
        this.bean = bean;
    }

    public LiveGiftRankBean.OnlyOneDataBean.RankListBean getBean() {
        return bean;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBean(LiveGiftRankBean.OnlyOneDataBean.RankListBean bean) {
        this.bean = bean;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
