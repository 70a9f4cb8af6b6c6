/*
 * Binds guard rule entries into guard_introduce_item rows as a title and an introduction text.
 * Literal backslash-n sequences in the content are turned into real line breaks. When special
 * content is present, it is appended on its own line as a small, centred, coloured span built with
 * SimplifySpanBuild; otherwise the plain introduction is shown.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.GuardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GuardRuleAdapter extends BaseQuickAdapter<GuardBean.RuleBean, BaseViewHolder> {
    private Context context;

    public GuardRuleAdapter(Context mContext) {
        super(R.layout.guard_introduce_item);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardBean.RuleBean item) {
        if (null != item) {
            helper.setText(R.id.tvTitle, item.getTitle());
            TextView introduce = helper.getView(R.id.tvIntroduce);
            // Replaces the two-character sequence backslash plus n with a newline character in
            // both the content and the special content.
            String introduceStr = item.getContent().contains("\\n") ? item.getContent().replace("\\n", "\n") : item.getContent();
            String specialStr = item.getSpecialContent().contains("\\n") ? item.getSpecialContent().replace("\\n", "\n") : item.getSpecialContent();
            // With special content, the special text goes on a new line at 12 text size, centred,
            // in colour 0xFFFF7591. Without it, the introduction is set as plain text.
            if (!TextUtils.isEmpty(specialStr) && specialStr.length() != 0) {
                SimplifySpanBuild builder = new SimplifySpanBuild(context, introduce);
                builder.appendNormalText(introduceStr)
                        .appendSpecialUnit(new SpecialTextUnit("\n" + specialStr)
                                .setTextSize(12f)
                                .setGravity(SpecialGravity.CENTER)
                                .setSpecialTextColor(0xFFFF7591));

                introduce.setText(builder.build());
            } else {
                introduce.setText(introduceStr);
            }
        }
    }
}
