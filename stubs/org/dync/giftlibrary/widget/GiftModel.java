/*
 * Stand-in for GiftLibrary's GiftModel (org.dync.giftlibrary, unserved): one gift to show: what,
 * how many, and from whom.
 */
package org.dync.giftlibrary.widget;

public class GiftModel {
    final String giftId;
    final String giftName;
    int giftCount;
    final String giftPic;
    final String sendUserId;
    final String sendUserName;
    final String sendUserPic;
    final long sendGiftTime;

    public GiftModel(String giftId, String giftName, int giftCount, String giftPic, String sendUserId,
                     String sendUserName, String sendUserPic, long sendGiftTime) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftPic = giftPic;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.sendUserPic = sendUserPic;
        this.sendGiftTime = sendGiftTime;
    }

    /** Same gift from the same sender, which a combo adds up. */
    boolean sameAs(GiftModel other) {
        return other != null && eq(giftId, other.giftId) && eq(sendUserId, other.sendUserId);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
