package com.evriza.mcall2.entity.bean.Base;

/**
 * A gift shown in a gift banner: who sent it (icon, user), which gift and how many, and the
 * banner's timing. Banners are ordered by compareTo.
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {

    String getFromIcon();

    void setFromIcon(String sendIcon);

    long getTheGiftStay();

    void setTheGiftStay(long giftStay);

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long latestTime);

    int getTheCurrentIndex();

    void setTheCurrentIndex(int currentIndex);

    int getTheGiftId();

    void setTheGiftId(int giftId);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int size);

    int getTheGiftCount();

    void setTheGiftCount(int giftCount);

    String getTheUserId();

    void setTheUserId(String userId);
}
