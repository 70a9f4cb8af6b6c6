/*
 * Screen for choosing a phone area code. onCreate inflates the layout, binds views with
 * ButterKnife, then sets the title, back arrow, letter-index overlay and status-bar font. Touches
 * are intercepted so that a finger going down outside the focused text field closes the soft
 * keyboard, and the back arrow finishes the activity.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.PhoneArea;
import com.evriza.mcall2.view.LetterIndexView;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaCodeActivity extends MCallFragmentActivity {

  private List<PhoneArea.CodelistBean> codeList = new ArrayList<>();
  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.img_left)
  ImageView mImgLeft;
  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.lv)
  ListView mListView;
  @BindView(R.id.letter_index_view)
  LetterIndexView mLetterIndexView;
  @BindView(R.id.show_letter_in_center)
  TextView mShowLetterInCenter;
  private List<PhoneArea.CodelistBean.DistrictListBean> districtList = new ArrayList<>();
  private List<PhoneArea.CodelistBean.DistrictListBean> searchResultList = new ArrayList<>();


  private void initViews() {
    mTxtTitle.setText("选择分区号");
    mImgLeft.setVisibility(View.VISIBLE);
    mLetterIndexView.setTextViewDialog(mShowLetterInCenter);
    immersionBar.statusBarDarkFont(true).init();

  }

  /**
   * 隐藏键盘
   */
  private void hideKeyboard(IBinder token) {
    // A null token means there is no focused window to hide from, so nothing is done.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }


  /**
   * 是否需要隐藏键盘
   */
  private boolean isOutsideEditText(View v, MotionEvent event) {
    // Only a focused EditText counts; for any other view or for null the result is false, so the
    // keyboard stays up.
    if (v != null && v instanceof EditText) {

      int[] location = {0, 0};
      v.getLocationInWindow(location);
      int left = location[0];
      int top = location[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // Bounds are strict: a touch exactly on an edge, e.g. left 40 and x 40.0, counts as outside
      // and hides the keyboard.
      boolean rlt = event.getX() > left && event.getX() < right
              && event.getY() > top && event.getY() < bottom;
      return rlt == false;
    }
    return false;
  }

  /**
   * 拦截触摸事件
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Checked only on ACTION_DOWN so moves and lifts do not retrigger it. v is non-null inside the
    // branch because the check returns false for null. super is always called, so the touch still
    // reaches its target.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isOutsideEditText(v, event)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(event);
  }

  @OnClick({R.id.img_left})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.img_left) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_area_code);
    // 绑定 ButterKnife
    ButterKnife.bind(this);

    // initViews must follow ButterKnife.bind, since it uses the bound views.
    initViews();
  }


}
