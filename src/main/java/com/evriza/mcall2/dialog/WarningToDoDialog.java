/*
 * Notice dialog about the user's wealth level that fills its message from a stored preference.
 * Outside taps do not close it. The link text opens the rule page through H5RuleUtils and then
 * dismisses the dialog, just as the confirm button does.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.constant2.H5RuleUtils;

public class WarningToDoDialog extends BaseDialog {

	@BindView(R.id.tv_content)
	TextView tvContent;

	public WarningToDoDialog(Context context, int requestId) {
		super(context, R.style.DialogStyle, requestId);

		setContentView(R.layout.dialog_warning_todo);
		// A transparent window background leaves only what the layout itself draws.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(false);
		ButterKnife.bind(this);

		// Read once at construction, with "" as the default. E.g. a stored "5" gives
		// "财富等级达到5，继续加油！".
		tvContent.setText(String.format("财富等级达到%s，继续加油！", PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "shen_hao_bang_message_key", "")));
	}

	@OnClick({R.id.tv_warningContent, R.id.btn_sure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_warningContent:
				// There is no break, so execution falls into the btn_sure case and the dialog
				// dismisses after opening the page.
				H5RuleUtils.getWebViewUrl(getContext(), "WealthManagementRule", "财富等级规则");
			case R.id.btn_sure:
				dismiss();
		}
	}
}
