/*
 * Renders a chat message with @-mentions into a TextView. initChatAtUserName walks the message
 * text and the mention list in step: it copies the plain text between mention markers and appends
 * each mention's nickname, highlighting the one that names the given user. Highlighting draws the
 * nickname into a bitmap in the titlebar_finish_pink colour and covers the whole string with a
 * DynamicDrawableSpan, so the name is shown as an image. Callers reach it through a lazily created
 * singleton.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.widget.TextView;

import com.hyphenate.easeui.R;

import java.util.List;

public class SpannedUtils {

    private String TAG = SpannedUtils.class.getSimpleName();

    /**
     * volatile together with the double-checked locking in getInstance makes sure a fully built
     * instance is seen across threads.
     */
    private static volatile SpannedUtils instance;

    public static SpannedUtils getInstance() {
        SpannedUtils localSingleton = instance;
        if (localSingleton == null) {
            synchronized (SpannedUtils.class) {
                localSingleton = instance;
                if (localSingleton == null) {
                    instance = localSingleton = new SpannedUtils();
                }
            }
        }
        return localSingleton;
    }

    /**
     * Each mention is enclosed by a pair of markers from convertHexToString("0F"), and mentions
     * are matched to atUserBeans by position, not by name. Every bean's nickname is overwritten
     * with its marker-wrapped display form, so the caller's list is changed.
     */
    public void initChatAtUserName(Context context, TextView contentTv, String userId, List<AtUserBean> atUserBeans, String msgString) {

        // Cleared first because everything after this appends.
        contentTv.setText("");
        for (int j = 0; j < atUserBeans.size(); j++) {
            AtUserBean atUserBean = atUserBeans.get(j);
            Log.d(TAG, "content==" + atUserBean.getNickName());
            atUserBean.setNickName(EaseCommonUtils.convertHexToString("0F")
                    + "@" + atUserBean.getNickName() + " "
                    + EaseCommonUtils.convertHexToString("0F"));
            Log.d(TAG, "content==" + msgString);
            int start = msgString
                    .indexOf(EaseCommonUtils.convertHexToString("0F"));
            Log.d(TAG, "start=" + start);

            // The loop stops when a marker pair is missing. The remaining text is appended only on
            // the last bean, so in that case it is not shown.
            if (start == -1) {
                break;
            }
            int secondStart = msgString.indexOf(
                    EaseCommonUtils.convertHexToString("0F"),
                    start + 1);
            Log.d(TAG, "secondStart==" + secondStart);
            if (secondStart == -1) {
                break;
            }

            // Example with marker M and one bean: "hi M@Ann MOK" appends "hi ", then the bean's
            // nickname, then "OK". The original text between the markers is dropped.
            String endMsg = msgString.substring(0, start);
            contentTv.append(endMsg);

            String atUserID = atUserBean.getUserID();

            // Only the mention of userId is highlighted, at size 16 in dp. userId must be
            // non-null.
            if (userId.equals(atUserID)) {
                contentTv.append(setAtNickColor(context, atUserBean.getNickName(), 16));
            } else {
                contentTv.append(atUserBean.getNickName());
            }
            // Continues with the text after the closing marker.
            msgString = msgString.substring(secondStart + 1);

            if (j == atUserBeans.size() - 1) {
                contentTv.append(msgString);
            }
        }
    }

    /**
     * The width comes from measureText and the height from the tight glyph bounds. The baseline
     * sits at h - rect.bottom so descenders end at the bottom edge. Empty content is never passed
     * here because setAtNickColor returns earlier.
     */
    private Bitmap getNameBitmap(Context context, String content, int textSize) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.titlebar_finish_pink));
        paint.setAntiAlias(true);
        // textSize is in dp and is converted to pixels by dip2px.
        paint.setTextSize(EaseCommonUtils.dip2px(context, textSize));

        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);

        int w = (int) paint.measureText(content);
        int h = rect.height();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        canvas.drawText(content, rect.left, h - rect.bottom, paint);
        return bmp;
    }

    /**
     * An inner class that holds the context and the rendered bitmap for one highlighted name.
     */
    private class MyDynamicDrawableSpan extends DynamicDrawableSpan {
        private Context context;
        private Bitmap bmp;

        public MyDynamicDrawableSpan(Context context, Bitmap bmp) {
            this.bmp = bmp;
            this.context = context;
        }

        @Override
        public Drawable getDrawable() {
            // A new drawable over the same bitmap is built on each call. Its bounds match the
            // bitmap, so the span is exactly as wide as the rendered name.
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);
            drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            return drawable;
        }
    }

    /**
     * Returns null for empty content. The span covers every character, so the name shows as the
     * bitmap while the underlying text stays the nickname.
     */
    public SpannableString setAtNickColor(Context context, String content, int textSize) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        SpannableString spannable = new SpannableString(content);
        Bitmap bmp = getNameBitmap(context, content, textSize);
        spannable.setSpan(new MyDynamicDrawableSpan(context, bmp), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
