/*
 * Renders text that contains @-mentions into a TextView, turning each mentioned nickname into a
 * coloured, non-underlined span that opens that user's profile when clicked. initOfferClickAtNick
 * walks the text from left to right, finding each user's marked nickname in what is left after the
 * previous match and appending plain text and spans in turn; setAtNickClick wraps one nickname in
 * an AtNickSpan.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.hyphenate.easeui.utils.AtUserBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 昵称@功能实现
 */
public class AtNickSpanHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AtNickSpanHelper instance;
    private String className = AtNickSpanHelper.class.getSimpleName();

    public static AtNickSpanHelper getInstance() {
        if (instance == null) {
            synchronized (AtNickSpanHelper.class) {
                if (instance == null) {
                    instance = new AtNickSpanHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化可点击@Nick Span
     *
     * @param context    Context
     * @param textView   需要处理的textview
     * @param userBeans  昵称集合
     * @param atNickFlag @标识符集合
     */
    public void initOfferClickAtNick(Context context, TextView textView, List<AtUserBean> userBeans, String atNickFlag) {
        // The view is rebuilt purely by appends; with an empty userBeans list nothing is appended,
        // so the view stays empty rather than showing atNickFlag.
        textView.setText("");
        String oldContent = atNickFlag;
        for (int i = 0; i < userBeans.size(); i++) {
            AtUserBean bean = userBeans.get(i);
            String flag = EaseCommonUtils.convertHexToString("0F");
            // The marker, "@", a trailing space and the marker again are added only once: the
            // startsWith check stops a bean already wrapped on an earlier call from being wrapped
            // twice. The bean is changed in place, so callers see the wrapped nickname afterwards.
            if (!String.valueOf(bean.getNickName()).startsWith(flag + "@")) {
                bean.setNickName(flag + "@" + bean.getNickName() + " " + flag);
            }
            String atNickStr = bean.getNickName();
            // The search covers only the text left after the previous match, so users must be
            // listed in the order their mentions appear; e.g. "hi <m>@Ann <m>, <m>@Bo <m>!" (<m>
            // the marker) with Ann then Bo appends "hi ", a span, ", ", a span, "!".
            int indexNick = oldContent.indexOf(atNickStr);
            if (indexNick == -1) {
                //不存在@
                Logger.d("no @ match");
                textView.append(oldContent);
                // At the first nickname not found, the rest is appended as plain text and the loop
                // stops, so spans already appended stay and later users are skipped.
                return;
            }
            //@之前的内容
            String beforeContent = oldContent.substring(0, indexNick);
            textView.append(beforeContent);
            //显示@的昵称SpanString,需要可点击，进入个人详情界面
            SpannableString spanStr = setAtNickClick(context, bean);
            textView.append(spanStr);
            //@之后的内容
            String afterStr = oldContent.substring(indexNick + atNickStr.length());
            oldContent = afterStr;
            //显示@之后的内容
            if (i == userBeans.size() - 1) {
                textView.append(afterStr);
            }
        }
    }

    /**
     * 将@的昵称转成可点击Span
     *
     * @param context Context
     * @param bean    AtUserBean
     * @return SpannableString
     */
    public SpannableString setAtNickClick(Context context, AtUserBean bean) {
        SpannableString spanableStr;
        String nick = bean.getNickName();
        spanableStr = new SpannableString(nick);
        spanableStr.setSpan(new AtNickSpan(context, bean), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableStr;
    }

    /**
     * @的昵称ClickSpan
     */
    class AtNickSpan extends ClickableSpan implements View.OnClickListener {

        private Context context;
        private AtUserBean user;

        public AtNickSpan(Context context, AtUserBean atUserBean) {
            this.context = context;
            this.user = atUserBean;
        }


        /**
         * 跳转到个人详情界面
         *
         * @param view View
         */
        @Override
        public void onClick(View view) {
            // As with any ClickableSpan, this fires only if the TextView has a movement method
            // such as LinkMovementMethod.
            AppUtils.toUserInfoActivity(context, user.getUserID(), "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link colour and underline first, so the colour and
            // underline settings below override them.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.pink_protocol));  //设置@昵称字体颜色
            ds.setUnderlineText(false);
        }
    }
}
