/*
 * Edits one text value described by an EditTextInfo passed in the intent, showing a single-line
 * editor when its type is 1 and a multi-line editor with a character counter otherwise. Each text
 * change truncates the input to the info's maximum length and shows a toast when it cuts. Closing
 * through the back icon, the right title text or the keyboard's Done action all go through the
 * overridden finish, which checks the minimum length and returns the text as "editValue" with
 * RESULT_OK. The keyboard is hidden on entry and toggled by a delayed handler message after each
 * resume.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.EditTextInfo;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

/**
 * 设置文字的activity
 *
 */

public class SetEditTextActivity extends MCallFragmentActivity implements View.OnClickListener ,TextView.OnEditorActionListener{
	/**
	 * Only one layout of each pair is shown, chosen by the text type in initViews.
	 */
	private RelativeLayout rlTxt,rlTxtArea;
	private EditText editTxt,editTxtArea;
	private TextView txtNum;
	private EditTextInfo editTextInfo;
	/**
	 * Defaults only; both are replaced by the info's maximum length during setup.
	 */
	private int maxLengthSingle=12;
	private int maxLengthMulti=70;
	private String editValue="";

	private Context context=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_edittext);
		// The intent must carry this extra; initViews and finish call its getters without a null
		// check.
		editTextInfo=getIntent().getParcelableExtra("editTextInfo");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initViews();

	}
	/**
	 * Any message toggles the soft keyboard's visibility rather than setting it to a fixed state.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(1,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	};
	@Override
	protected void onResume() {
		// Message 0 fires after 500 ms; onPause removes it so the toggle cannot run after the
		// activity has left the foreground.
		handler.sendEmptyMessageDelayed(0, 500);
		super.onResume();
	}

	@Override
	protected void onPause() {
		handler.removeMessages(0);
		super.onPause();
	}

	private void initViews() {
		immersionBar.statusBarDarkFont(true).init();
		rlTxt=(RelativeLayout) findViewById(R.id.rl_txt);
		rlTxtArea=(RelativeLayout) findViewById(R.id.rl_txtarea);
		editTxt=(EditText) findViewById(R.id.edit_txt);
		editTxtArea=(EditText) findViewById(R.id.edit_txtarea);
		txtNum=(TextView) findViewById(R.id.txt_num);
		// A type of 1 selects the single-line editor; any other value selects the multi-line one.
		if(editTextInfo.getTxtType()==1){
			initSingleLine();
		}else {
			initMultiLine();
		}
		initTitleBar();
		editTxt.setOnEditorActionListener(this);
		editTxtArea.setOnEditorActionListener(this);
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Logger.d("actionId"+" ="+actionId);
		// Done runs the overridden finish, which may keep the screen open; returning false lets
		// the editor's default handling continue.
		if(actionId==EditorInfo.IME_ACTION_DONE){
			finish();
		}
		return false;
	}

	private void initTitleBar() {
		txtTitle=(TextView) findViewById(R.id.txt_title);
		txtTitle.setText(TextUtils.isEmpty(editTextInfo.getTitle())?"":editTextInfo.getTitle());
		imgLeft = (ImageView) findViewById(R.id.img_left);
		imgLeft.setVisibility(View.VISIBLE);
		imgLeft.setOnClickListener(this);
		txtRight=(TextView) findViewById(R.id.txt_right);
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setTextColor(this.getColor(R.color.pink_protocol));
		txtRight.setOnClickListener(this);
		txtRight.setText("完成");

	}
	private void initSingleLine() {
		rlTxtArea.setVisibility(View.GONE);
		rlTxt.setVisibility(View.VISIBLE);
		editTxt.setFocusable(true);
		if(!TextUtils.isEmpty(editTextInfo.getTxtValue())){
			// The initial text is set before the watcher is added, so it triggers no callback; the
			// explicit limit call below enforces the maximum on it instead.
			editTxt.setText(editTextInfo.getTxtValue());
			editTxt.setSelection(editTextInfo.getTxtValue().length());
		}
		editTxt.setHint(editTextInfo.getHintValue());
		editTxt.requestFocus();
		editTxt.addTextChangedListener(new SingleLineTextWatcher());
		// Example: a stored value of 15 chars with max 12 is cut to 12 by the next call, with a
		// toast.
		maxLengthSingle=editTextInfo.getMaxLength();
		limitSingleLength();
	}
	private void initMultiLine() {
		rlTxtArea.setVisibility(View.VISIBLE);
		rlTxt.setVisibility(View.GONE);
		editTxtArea.setFocusable(true);
		if(!TextUtils.isEmpty(editTextInfo.getTxtValue())){
			editTxtArea.setText(editTextInfo.getTxtValue());
			editTxtArea.setSelection(editTextInfo.getTxtValue().length());
		}
		editTxtArea.setHint(editTextInfo.getHintValue());
		editTxtArea.requestFocus();
		editTxtArea.addTextChangedListener(new MultiLineTextWatcher());
		maxLengthMulti=editTextInfo.getMaxLength();
		limitMultiLength();
	}
	/**
	 * Truncation calls setText, which re-enters onTextChanged; the second pass finds the text
	 * within the limit and stops.
	 */
	class MultiLineTextWatcher implements TextWatcher{


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			limitMultiLength();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}
	class SingleLineTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			limitSingleLength();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	/**
	 * Example: max 12, 14 chars typed: keeps the first 12, moves the cursor to the end and toasts
	 * the min~max range; text already within limit is left untouched.
	 */
	private void limitSingleLength() {
		String editable = editTxt.getText().toString();
		String str = editable;
		if(str.length() > maxLengthSingle){
			str=str.substring(0,maxLengthSingle);
		}
		if(!str.equals(editable)){
			editTxt.setText(str);
			editTxt.setSelection(str.length());
			ToastUtils.showToast(editTextInfo.getTitle()+"长度为"+editTextInfo.getMinLength()+"~"+editTextInfo.getMaxLength());
		}
	}
	private void limitMultiLength() {
		String editable = editTxtArea.getText().toString();
		String str = editable;
		if(str.length() > maxLengthMulti){
			str=str.substring(0,maxLengthMulti);
		}
		if(!str.equals(editable)){
			editTxtArea.setText(str);
			editTxtArea.setSelection(str.length());
			ToastUtils.showToast(editTextInfo.getTitle()+"长度为"+editTextInfo.getMinLength()+"~"+editTextInfo.getMaxLength());
		}
		// The counter updates on every call, e.g. 30 chars with max 70 shows "30/70".
		txtNum.setText(str.length()+"/"+maxLengthMulti);
	}

	@Override
	public void finish() {
		editValue="";
		if(editTextInfo.getTxtType()==1){
			editValue=editTxt.getText().toString();
		}else {
			editValue=editTxtArea.getText().toString();
		}
		// Non-empty text shorter than the minimum shows a toast and does not call super.finish, so
		// the activity stays open with no result; lengths count Java chars.
		if(!TextUtils.isEmpty(editValue)&&editValue.length()<editTextInfo.getMinLength()){
			editValue=editTextInfo.getTxtValue();
			ToastUtils.showToast(editTextInfo.getTitle()+"长度为"+editTextInfo.getMinLength()+"~"+editTextInfo.getMaxLength()+"位");
		}else{
			Intent intent=new Intent();
			// Empty input returns the original value, still with RESULT_OK.
			intent.putExtra("editValue", TextUtils.isEmpty(editValue)?editTextInfo.getTxtValue():editValue);
			setResult(RESULT_OK, intent);
			super.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both the back icon and the right text go through the same finish, so both obey the
			// minimum-length check.
			case R.id.img_left:
			case R.id.txt_right:
				finish();
				break;
			default:
				break;
		}
	}

}
