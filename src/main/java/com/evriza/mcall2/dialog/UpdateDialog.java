/*
 * Update prompt showing release notes and a version label, with a confirm button and a close icon.
 * A mandatory update uses the NoClickDialog theme and cannot be cancelled by the back key or an
 * outside touch. Each button calls its registered listener and then dismisses. With no listener
 * registered, a tap does nothing and the dialog stays open.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

/**
 * 更新弹窗
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {
	private Context context;
	private TextView mTvSure, mTxtContent, mTvVersion;
	private ImageView mIvClose;
	private boolean mIsMust;
	private ClickListener mListener;
	private NoClickListener mNoListener;
	public UpdateDialog(Context context, boolean isMust, int requestId) {
		// The theme has to be chosen inside the super call, since it can't be changed after
		// construction.
		super(context, isMust?R.style.NoClickDialog:R.style.MyDialog, requestId);
		this.context=context;
		this.mIsMust=isMust;
		setContentView(R.layout.update_dialog);
		initViews();
	}
	private void initViews() {
		mIvClose= (ImageView) findViewById(R.id.iv_close);
		mTvVersion = (TextView) findViewById(R.id.tv_version);
		mIvClose.setOnClickListener(this);
		mTxtContent= (TextView) findViewById(R.id.txt_content);
		mTvSure= (TextView) findViewById(R.id.tv_sure);
		mTvSure.setOnClickListener(this);
		// For mandatory updates both kinds of cancellation are off, leaving the buttons as the
		// only way to close the dialog.
		setCanceledOnTouchOutside(!mIsMust);
		setCancelable(!mIsMust);
	}
	public void setData(String info,String versionName){
		mTxtContent.setText(info);
		// Prefixes the version, e.g. "2.1" is shown as "V2.1".
		mTvVersion.setText("V" + versionName);
	}
	public void setListener(ClickListener mListener) {
		this.mListener = mListener;
	}
	public void setNoListener(NoClickListener noListener) {
		mNoListener = noListener;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_sure:
				// Returning here skips the dismiss at the end, so the dialog stays up.
				if(mListener==null)return;
				mListener.onClick(v);
				break;
			case R.id.iv_close:
				if(mNoListener==null){
					return;
				}
				mNoListener.onClick(v);
				break;
			default:
				// Clicks from other views neither notify a listener nor dismiss.
				return;
		}
		dismiss();
	}
	public interface ClickListener{
		void onClick(View v);
	}
	public interface NoClickListener{
		void onClick(View v);
	}
}
