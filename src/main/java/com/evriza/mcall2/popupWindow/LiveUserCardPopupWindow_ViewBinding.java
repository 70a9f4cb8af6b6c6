/*
 * Connects LiveUserCardPopupWindow to its inflated layout. The constructor looks up each required
 * view in the source view, stores it in the matching field of the target, and gives each of the
 * seven clickable ids a debouncing listener that forwards to the target's onClick. unbind reverses
 * this by clearing the target's view fields and removing the listeners, and can succeed only once
 * per binding.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * Holds the target and each clickable view so unbind can detach the listeners it set.
 */
public class LiveUserCardPopupWindow_ViewBinding implements Unbinder {
    private LiveUserCardPopupWindow target;

    /**
     * One field per clickable view; tv_checkInfo, tv_sendGift, tv_report and tv_im have no field
     * on the target and are kept only here.
     */
    private View viewIvAvatar;
    private View viewTvAttention;
    private View viewTvAt;
    private View viewTvCheckInfo;
    private View viewTvSendGift;
    private View viewTvReport;
    private View viewTvIm;

    /**
     * Order of lookups does not matter, but every id must exist in the source layout or
     * construction fails.
     */
    public LiveUserCardPopupWindow_ViewBinding(final LiveUserCardPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        viewIvAvatar = view;
        // The debouncing listener ignores further clicks until it re-enables, so a quick double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        viewTvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast to their field type in one call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.flVip = Utils.findRequiredViewAsType(source, R.id.fl_vip, "field 'flVip'", FrameLayout.class);
        target.txtAngel = Utils.findRequiredViewAsType(source, R.id.tv_angel, "field 'txtAngel'", TextView.class);
        target.txtAgeAndSex = Utils.findRequiredViewAsType(source, R.id.tv_ageAndSex, "field 'txtAgeAndSex'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onClick'");
        target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", TextView.class);
        viewTvAt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalLive, "field 'tvTotalTime'", TextView.class);
        target.tvLatestTime = Utils.findRequiredViewAsType(source, R.id.tv_latestLive, "field 'tvLatestTime'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
        target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_giftValue, "field 'tvGiftValue'", TextView.class);
        target.tvFirstCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_firstCountTitle, "field 'tvFirstCountTitle'", TextView.class);
        target.tvSecondCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondCountTitle, "field 'tvSecondCountTitle'", TextView.class);
        target.ivWealthIcon = Utils.findRequiredViewAsType(source, R.id.iv_wealthIcon, "field 'ivWealthIcon'", ImageView.class);
        target.ivCharmIcon = Utils.findRequiredViewAsType(source, R.id.iv_charmIcon, "field 'ivCharmIcon'", ImageView.class);
        target.tvWealthNumLevel = Utils.findRequiredViewAsType(source, R.id.tv_wealthNumLevel, "field 'tvWealthNumLevel'", TextView.class);
        target.tvCharmNumLevel = Utils.findRequiredViewAsType(source, R.id.tv_charmNumLevel, "field 'tvCharmNumLevel'", TextView.class);
        target.rlWealthTag = Utils.findRequiredViewAsType(source, R.id.wealthTag, "field 'rlWealthTag'", RelativeLayout.class);
        target.rlCharmTag = Utils.findRequiredViewAsType(source, R.id.charmTag, "field 'rlCharmTag'", RelativeLayout.class);
        // atLine is bound as a plain View, so no cast is needed.
        target.atLine = Utils.findRequiredView(source, R.id.atLine, "field 'atLine'");
        target.mTvLive = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'mTvLive'", TextView.class);
        // Click-only views are found but not stored on the target.
        view = Utils.findRequiredView(source, R.id.tv_checkInfo, "method 'onClick'");
        viewTvCheckInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sendGift, "method 'onClick'");
        viewTvSendGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        viewTvReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_im, "method 'onClick'");
        viewTvIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already cleared and throws IllegalStateException.
        LiveUserCardPopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so any later unbind call fails fast.
        this.target = null;

        // Nulling the fields drops the popup's references to its views.
        target.ivAvatar = null;
        target.tvAttention = null;
        target.tvName = null;
        target.flVip = null;
        target.txtAngel = null;
        target.txtAgeAndSex = null;
        target.tvArea = null;
        target.tvSignature = null;
        target.tvAt = null;
        target.tvNum = null;
        target.tvTotalTime = null;
        target.tvLatestTime = null;
        target.tvFansNum = null;
        target.tvGiftValue = null;
        target.tvFirstCountTitle = null;
        target.tvSecondCountTitle = null;
        target.ivWealthIcon = null;
        target.ivCharmIcon = null;
        target.tvWealthNumLevel = null;
        target.tvCharmNumLevel = null;
        target.rlWealthTag = null;
        target.rlCharmTag = null;
        target.atLine = null;
        target.mTvLive = null;

        // Removing the listeners breaks the link from the views back to the target.
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewTvAttention.setOnClickListener(null);
        viewTvAttention = null;
        viewTvAt.setOnClickListener(null);
        viewTvAt = null;
        viewTvCheckInfo.setOnClickListener(null);
        viewTvCheckInfo = null;
        viewTvSendGift.setOnClickListener(null);
        viewTvSendGift = null;
        viewTvReport.setOnClickListener(null);
        viewTvReport = null;
        viewTvIm.setOnClickListener(null);
        viewTvIm = null;
    }
}
