/*
 * Stand-in for GiftLibrary's GiftControl (org.dync.giftlibrary, unserved): shows incoming gifts in
 * two banners. A gift goes to a free banner, or adds to a banner already showing the same gift
 * from the same sender when combos are on; otherwise it waits in a queue until a banner frees up.
 */
package org.dync.giftlibrary.widget;

import java.util.ArrayList;
import java.util.List;

public class GiftControl implements GiftFrameLayout.Listener {

    private final GiftFrameLayout[] layouts;
    private final List<GiftModel> queue = new ArrayList<>();

    public GiftControl(GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2) {
        layouts = new GiftFrameLayout[]{giftFrameLayout1, giftFrameLayout2};
        for (GiftFrameLayout layout : layouts) {
            if (layout != null) layout.setListener(this);
        }
    }

    public void loadGift(GiftModel gift, boolean supportCombo) {
        if (supportCombo) {
            for (GiftFrameLayout layout : layouts) {
                if (layout != null && layout.isShowing() && gift.sameAs(layout.getGift())) {
                    layout.addCount(gift.giftCount);
                    return;
                }
            }
            for (GiftModel waiting : queue) {
                if (gift.sameAs(waiting)) {
                    waiting.giftCount += gift.giftCount;
                    return;
                }
            }
        }
        queue.add(gift);
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout layout : layouts) {
            if (queue.isEmpty()) return;
            if (layout != null && !layout.isShowing()) {
                layout.showGift(queue.remove(0));
            }
        }
    }

    @Override
    public void onGiftHidden(GiftFrameLayout layout) {
        showNext();
    }
}
