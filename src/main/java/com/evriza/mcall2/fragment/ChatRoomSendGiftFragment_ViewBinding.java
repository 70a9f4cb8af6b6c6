/*
 * Binds ChatRoomSendGiftFragment's widgets from an inflated layout and undoes that binding in
 * unbind. The constructor assigns nineteen fragment fields and attaches click listeners to nine
 * ids, all calling the fragment's onClick(View). Five clickable views are also fragment fields,
 * while tv_send, ll_backpack, ll_normalGift and layout_money are click-only and referenced only
 * here. unbind clears every field and listener once, and a second call throws.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * Binds every id that ChatDoubleRoomSendGiftFragment_ViewBinding binds, and adds the send-gift
 * layout, the round image, the send counter, the recycler and the all-send button. It also makes
 * iv_first_charge clickable.
 */
public class ChatRoomSendGiftFragment_ViewBinding implements Unbinder {
    private ChatRoomSendGiftFragment target;

    /**
     * Hold the nine clickable views solely so unbind can detach their listeners.
     */
    private View ivAskView;
    private View tvSendView;
    private View layoutSendGiftView;
    private View tvAllSendView;
    private View ivFirstChargeView;
    private View llGiftNumView;
    private View layoutMoneyView;
    private View llBackpackView;
    private View llNormalGiftView;

    public ChatRoomSendGiftFragment_ViewBinding(final ChatRoomSendGiftFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when source lacks the id or
        // the view cannot be cast, so layout changes surface as soon as the binding is
        // constructed.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvIcon'", RoundedImageView.class);
        target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_sendName, "field 'tvSendName'", TextView.class);
        // The field tvCoins is filled from the id txt_charge, so field name and layout id do not
        // match.
        target.tvCoins = Utils.findRequiredViewAsType(source, R.id.txt_charge, "field 'tvCoins'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.tvNormalGift = Utils.findRequiredViewAsType(source, R.id.tv_normalGift, "field 'tvNormalGift'", TextView.class);
        target.viewNormalGift = Utils.findRequiredView(source, R.id.view_normalGift, "field 'viewNormalGift'");
        target.tvBackpack = Utils.findRequiredViewAsType(source, R.id.tv_backpack, "field 'tvBackpack'", TextView.class);
        target.viewBackpack = Utils.findRequiredView(source, R.id.view_backpack, "field 'viewBackpack'");
        view = Utils.findRequiredView(source, R.id.iv_ask, "field 'mIvAsk' and method 'onClick'");
        target.mIvAsk = Utils.castView(view, R.id.iv_ask, "field 'mIvAsk'", ImageView.class);
        ivAskView = view;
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
        // The view under layout_send_gift must be a RelativeLayout or a subclass of it, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.layout_send_gift, "field 'layoutSendGift' and method 'onClick'");
        target.layoutSendGift = Utils.castView(view, R.id.layout_send_gift, "field 'layoutSendGift'", RelativeLayout.class);
        layoutSendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_round = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'iv_round'", ImageView.class);
        target.tvSendSecond = Utils.findRequiredViewAsType(source, R.id.tv_send_second, "field 'tvSendSecond'", TextView.class);
        // mRecyclerView comes from the id recycle_view; the layout's view there must be the
        // support-library RecyclerView shown in the imports, or a subclass of it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_send, "field 'tvAllSend' and method 'onClick'");
        target.tvAllSend = Utils.castView(view, R.id.tv_all_send, "field 'tvAllSend'", TextView.class);
        tvAllSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
        // Unlike the other gift binding, iv_first_charge gets a listener here, so its view is also
        // kept in ivFirstChargeView.
        view = Utils.findRequiredView(source, R.id.iv_first_charge, "field 'ivFirstCharge' and method 'onClick'");
        target.ivFirstCharge = Utils.castView(view, R.id.iv_first_charge, "field 'ivFirstCharge'", ImageView.class);
        ivFirstChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click-only binding: the description names just the method, and the view is stored only
        // in tvSendView.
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
        // Copies the target to a local before clearing the field; a second call finds null and
        // throws.
        ChatRoomSendGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling all nineteen field references lets the fragment be retained without holding the
        // old view tree.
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
        target.layoutSendGift = null;
        target.iv_round = null;
        target.tvSendSecond = null;
        target.mRecyclerView = null;
        target.tvAllSend = null;
        target.layoutGift = null;
        target.ivFirstCharge = null;

        // Listeners are detached in a different order from the one they were attached in; each
        // removal is independent, so only the set of views matters, and each had captured target.
        ivAskView.setOnClickListener(null);
        ivAskView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        layoutSendGiftView.setOnClickListener(null);
        layoutSendGiftView = null;
        tvAllSendView.setOnClickListener(null);
        tvAllSendView = null;
        ivFirstChargeView.setOnClickListener(null);
        ivFirstChargeView = null;
        llGiftNumView.setOnClickListener(null);
        llGiftNumView = null;
        layoutMoneyView.setOnClickListener(null);
        layoutMoneyView = null;
        llBackpackView.setOnClickListener(null);
        llBackpackView = null;
        llNormalGiftView.setOnClickListener(null);
        llNormalGiftView = null;
    }
}
