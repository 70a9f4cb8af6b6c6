/*
 * Stand-in for GiftLibrary's GiftFrameLayout (org.dync.giftlibrary, unserved): a gift banner. It
 * shows the sender's name, "送出 <gift>", the gift's picture and "x<count>", sliding in from the
 * left, staying about three seconds (longer while a combo adds to it) and fading out, then tells
 * its GiftControl it is free.
 */
package org.dync.giftlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class GiftFrameLayout extends FrameLayout {

    private static final long SHOW_MILLIS = 3000;

    interface Listener {
        void onGiftHidden(GiftFrameLayout layout);
    }

    private LinearLayout banner;
    private TextView nameView;
    private TextView giftView;
    private ImageView picView;
    private TextView countView;
    private GiftModel gift;
    private Listener listener;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            hideGift();
        }
    };

    public GiftFrameLayout(Context context) {
        super(context);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void build() {
        if (banner != null) return;
        Context context = getContext();
        float d = context.getResources().getDisplayMetrics().density;
        banner = new LinearLayout(context);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(20 * d);
        banner.setBackground(bg);
        banner.setPadding((int) (10 * d), (int) (4 * d), (int) (10 * d), (int) (4 * d));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        nameView = text(context, 13, Color.WHITE);
        giftView = text(context, 11, 0xFFFFD24D);
        texts.addView(nameView);
        texts.addView(giftView);
        banner.addView(texts);
        picView = new ImageView(context);
        picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        banner.addView(picView, new LinearLayout.LayoutParams((int) (36 * d), (int) (36 * d)));
        countView = text(context, 20, 0xFFFFD24D);
        countView.setPadding((int) (6 * d), 0, 0, 0);
        banner.addView(countView);
        banner.setVisibility(INVISIBLE);
        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setSingleLine();
        return tv;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    boolean isShowing() {
        return gift != null;
    }

    GiftModel getGift() {
        return gift;
    }

    void showGift(GiftModel model) {
        build();
        gift = model;
        nameView.setText(model.sendUserName);
        giftView.setText("送出 " + model.giftName);
        countView.setText("x" + model.giftCount);
        if (model.giftPic != null && model.giftPic.length() > 0) {
            Glide.with(getContext()).load(model.giftPic).into(picView);
        } else {
            picView.setImageDrawable(null);
        }
        banner.animate().cancel();
        banner.setAlpha(1f);
        banner.setTranslationX(-getResources().getDisplayMetrics().widthPixels);
        banner.setVisibility(VISIBLE);
        banner.animate().translationX(0).setDuration(300).start();
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    /** A combo: the count grows and the banner stays longer. */
    void addCount(int count) {
        gift.giftCount += count;
        countView.setText("x" + gift.giftCount);
        countView.setScaleX(1.6f);
        countView.setScaleY(1.6f);
        countView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    private void hideGift() {
        banner.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                banner.setVisibility(INVISIBLE);
                gift = null;
                if (listener != null) listener.onGiftHidden(GiftFrameLayout.this);
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hide);
    }
}
