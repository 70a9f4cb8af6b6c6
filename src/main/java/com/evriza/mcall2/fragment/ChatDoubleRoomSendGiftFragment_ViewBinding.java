/*
 * Binds the views of ChatDoubleRoomSendGiftFragment from an inflated layout and undoes that
 * binding in unbind. The constructor assigns thirteen fragment fields and attaches click listeners
 * to six ids, all calling the fragment's single onClick(View). Two of the clickable views are also
 * fragment fields, and four are click-only and referenced nowhere but here. unbind clears fields
 * and listeners once, and a second call throws.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class ChatDoubleRoomSendGiftFragment_ViewBinding implements Unbinder {
    private ChatDoubleRoomSendGiftFragment target;

    /**
     * Hold each clickable view so unbind can clear its listener; tvSendView, layoutMoneyView,
     * llBackpackView and llNormalGiftView are the only references to those views this binding
     * makes.
     */
    private View ivAskView;
    private View tvSendView;
    private View llGiftNumView;
    private View layoutMoneyView;
    private View llBackpackView;
    private View llNormalGiftView;

    public ChatDoubleRoomSendGiftFragment_ViewBinding(final ChatDoubleRoomSendGiftFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if source lacks the id or the
        // view is not of the requested class, so a layout missing any of these ids fails while the
        // binding is being built.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvIcon'", RoundedImageView.class);
        target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_sendName, "field 'tvSendName'", TextView.class);
        target.tvCoins = Utils.findRequiredViewAsType(source, R.id.txt_charge, "field 'tvCoins'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.tvNormalGift = Utils.findRequiredViewAsType(source, R.id.tv_normalGift, "field 'tvNormalGift'", TextView.class);
        // viewNormalGift and viewBackpack are taken as plain View with no cast, so any view type
        // under these ids satisfies them.
        target.viewNormalGift = Utils.findRequiredView(source, R.id.view_normalGift, "field 'viewNormalGift'");
        target.tvBackpack = Utils.findRequiredViewAsType(source, R.id.tv_backpack, "field 'tvBackpack'", TextView.class);
        target.viewBackpack = Utils.findRequiredView(source, R.id.view_backpack, "field 'viewBackpack'");
        view = Utils.findRequiredView(source, R.id.iv_ask, "field 'mIvAsk' and method 'onClick'");
        target.mIvAsk = Utils.castView(view, R.id.iv_ask, "field 'mIvAsk'", ImageView.class);
        ivAskView = view;
        // All six listeners forward to the same onClick, which receives the clicked view as its
        // only way to tell the sources apart; the debouncing base drops clicks that arrive before
        // an earlier debounced click has been re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_giftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftNum, "field 'tv_giftNum'", TextView.class);
        target.mLayoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'mLayoutSend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_giftNum, "field 'llGiftNum' and method 'onClick'");
        target.llGiftNum = Utils.castView(view, R.id.ll_giftNum, "field 'llGiftNum'", LinearLayout.class);
        llGiftNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Here ivFirstCharge is a plain field with no listener, unlike in
        // ChatRoomSendGiftFragment_ViewBinding where the same id is also clickable.
        target.ivFirstCharge = Utils.findRequiredViewAsType(source, R.id.iv_first_charge, "field 'ivFirstCharge'", ImageView.class);
        // Click-only binding: the description mentions just the method, and the view is stored
        // only in tvSendView so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_backpack, "method 'onClick'");
        llBackpackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_normalGift, "method 'onClick'");
        llNormalGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_money, "method 'onClick'");
        layoutMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the class field can be cleared first; a repeat call
        // finds null and throws.
        ChatDoubleRoomSendGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Dropping the thirteen field references lets the fragment be retained without keeping the
        // old view tree alive.
        target.mIvIcon = null;
        target.tvSendName = null;
        target.tvCoins = null;
        target.mViewPager = null;
        target.tvNormalGift = null;
        target.viewNormalGift = null;
        target.tvBackpack = null;
        target.viewBackpack = null;
        target.mIvAsk = null;
        target.tv_giftNum = null;
        target.mLayoutSend = null;
        target.llGiftNum = null;
        target.ivFirstCharge = null;

        // Each listener captured target, so removing it stops these views from keeping the
        // fragment reachable after unbind.
        ivAskView.setOnClickListener(null);
        ivAskView = null;
        llGiftNumView.setOnClickListener(null);
        llGiftNumView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        llBackpackView.setOnClickListener(null);
        llBackpackView = null;
        llNormalGiftView.setOnClickListener(null);
        llNormalGiftView = null;
        layoutMoneyView.setOnClickListener(null);
        layoutMoneyView = null;
    }
}
