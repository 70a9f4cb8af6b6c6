package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.util.CommonUtils;

import java.util.Calendar;

import cn.mitetia.mlyy.R;

/**
 * 关于页面
 */
public class ConcernMCallFragmentActivity extends MCallFragmentActivity
		implements View.OnClickListener{
	private TextView titleView;//标题名称
	private ImageView leftImageView;//标题返回按钮

	private Context context;

	private TextView versionView;//版本名称
	private TextView userAgreementView;//用户协议

	private TextView copyrightView;//版权声明
	/**
	 * Log tag used by showVersionInfo when it logs the version name it read.
	 */
	private String tag="ConcernMCallFragmentActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.concern_mcall);
		context=this;

		initViews();
		showVersionInfo();
	}

	@Override
	public void onClick(View view) {
		// Only the back arrow and the user-agreement text register this activity as their
		// listener, so these two ids are the only ones expected here.
		int id = view.getId();
		if (id == R.id.img_left) {
			finish();
		} else if (id == R.id.tv_user_agreement) {
			H5RuleUtils.
					getWebViewUrl(ConcernMCallFragmentActivity.this, "ServiceRule",
									   "用户服务协议");
		}
		
	}

	private void initViews() {
		//设置状态栏主题颜色——>深色字体
		immersionBar.statusBarDarkFont(true).init();

		initTitleBar();

		versionView=(TextView) findViewById(R.id.tv_version);
		userAgreementView=(TextView) findViewById(R.id.tv_user_agreement);
		userAgreementView.setOnClickListener(this);

		copyrightView=(TextView) findViewById(R.id.tv_copyright);
	}

	/*
	* 初始化标题
	* */
	private void initTitleBar() {
		titleView=(TextView)findViewById(R.id.txt_title);
		titleView.setText("关于"+CommonUtils.getAppName(this));

		leftImageView=(ImageView)findViewById(R.id.img_left);
		leftImageView.setVisibility(View.VISIBLE);
		leftImageView.setOnClickListener(this);

	}
	/*
	* 手动获取app版本名称
	* */
	private void showVersionInfo() {
		// Starts empty so that a NameNotFoundException falls through to the GONE branch instead of
		// showing a bare "V".
		String appVersionName="";
		try {
			appVersionName=MCallApplication.getInstance()
							   .getPackageManager()
							   .getPackageInfo(MCallApplication.getInstance().getPackageName(),
												  0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.d(tag,"versionName"+appVersionName);
		// For example, a versionName of 2.3.1 is shown as "版本号  V2.3.1". A null or empty name
		// hides the row entirely.
		if (!TextUtils.isEmpty(appVersionName)) {
			versionView.setVisibility(View.VISIBLE);
			versionView.setText("版本号  V"+appVersionName);
		}else {
			versionView.setVisibility(View.GONE);
		}
		// The year comes from the device clock each time the screen is created, so the end of the
		// range follows the device date.
		Calendar calendar= Calendar.getInstance();
		int currentYear=calendar.get(Calendar.YEAR);
		copyrightView.setText("Copyright © 2014-"+currentYear+" "+"ExampleApps. All Rights Reserved.");
copyrightView.setVisibility(View.GONE);
	}


}
