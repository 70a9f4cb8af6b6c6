/*
 * Pairs a list position with one nested reward-list item from OfferListBean. The constructor does
 * not check that the item belongs at that position.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.bean.OfferListBean;

public class RefreshOfferListItemEvent {

    public  int listPosition ;
    public OfferListBean.OnlyOneDataBean.RewardListBean item ;

    public RefreshOfferListItemEvent(int position , OfferListBean.OnlyOneDataBean.RewardListBean item ){
        this.listPosition = position ;
        this.item = item ;

    }
}
