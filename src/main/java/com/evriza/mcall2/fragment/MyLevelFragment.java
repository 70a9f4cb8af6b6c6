/*
 * Shows one of two level pages, wealth or charm, built from a MyLevelBean passed in the fragment
 * arguments. newInstance puts the page type and the bean in the arguments, onCreate reads them
 * back into fields, and onCreateView inflates and binds the layout, sets context and then calls
 * refreshLevelView. refreshLevelView picks the wealth branch only when pageType is 101; any other
 * value, including the default 0 when no arguments exist, gives the charm page. loadData is empty,
 * so the views are filled only once, when the view is created.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.MyLevelBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;

public class MyLevelFragment extends BaseFragment {
  /**
   * Set in onCreateView just before refreshLevelView, which reads it on its first line.
   */
  Context context;
  MyLevelBean levelBean;
  /**
   * 101 selects the wealth page; every other value selects the charm page.
   */
  int pageType;
  @BindView(R.id.iv_bg) ImageView iv_bg;
  @BindView(R.id.iv_levelBg) ImageView ivLevelBg;
  @BindView(R.id.iv_levelLightBg) ImageView ivLevelLightBg;
  @BindView(R.id.iv_propertyLevel) ImageView ivPropertyLevel;
  @BindView(R.id.iv_propertyLevel_first) ImageView iv_propertyLevelFirst;
  @BindView(R.id.progress) ProgressBar progress;
  @BindView(R.id.root_view) ScrollView mScrollView;
  @BindView(R.id.tv_level) TextView tvLevel;
  @BindView(R.id.tv_nextLevel) TextView tvNextLevel;
  @BindView(R.id.tv_nowLevel) TextView tvNowLevel;
  @BindView(R.id.tv_privilegeContent) TextView tvPrivilegeContent;
  @BindView(R.id.tv_progress) TextView tvProgress;
  @BindView(R.id.tv_propertyNumLevel) TextView tvPropertyNumLevel;
  @BindView(R.id.tv_recordTime) TextView tvRecordTime;
  @BindView(R.id.tv_updateContent) TextView tvUpdateContent;

  /**
   * Fills the bound views from levelBean. With a null bean the layout keeps its defaults. With a
   * null info section only the backgrounds change. The text colour starts as the wealth colour, is
   * replaced in the charm branch, and is applied to two labels at the end.
   */
  private void refreshLevelView() {
    int color = ContextCompat.getColor(context, R.color.wealth_level_textcolor);
    if(levelBean == null){
      return;
    }
    if(pageType == 101){
      ImageLoader.getInstance().loadLocalImage(context, ivLevelLightBg, R.drawable.my_wealth_light_bg);
      ImageLoader.getInstance().loadLocalImage(context, ivLevelBg, R.drawable.my_wealth_bg);
      // iv_bg is hidden on both pages; INVISIBLE still keeps its space in the layout.
      iv_bg.setVisibility(View.INVISIBLE);
      mScrollView.setBackgroundColor(getResources().getColor(R.color.level_bg));

      MyLevelBean.WealthInfoBean wealthInfo = levelBean.getWealthInfo();
      if(wealthInfo != null){
        // The wealth image goes into iv_propertyLevelFirst and ivPropertyLevel is hidden; the
        // charm branch does the opposite.
        ImageLoader.getInstance().loadImage(context, iv_propertyLevelFirst, wealthInfo.getNewLevelImg());
        ivPropertyLevel.setVisibility(View.GONE);
        tvPropertyNumLevel.setText("Lv." + wealthInfo.getLevelID());
        tvLevel.setText(wealthInfo.getDivisionName());
        tvNowLevel.setText(wealthInfo.getLevelName());
        tvNextLevel.setText(wealthInfo.getNextLevelName());
        // ProgressBar works in ints, so both values are cast. With experience 250 and next 1000,
        // the bar is a quarter full.
        progress.setMax((int) wealthInfo.getNextExperience());
        progress.setProgress((int) wealthInfo.getExperience());
        progress
            .setProgressDrawable(ContextCompat.getDrawable(MCallApplication.getInstance().getContext(),
                R.drawable.user_wealth_level_progress));
        tvProgress.setText(wealthInfo.getExperience() + "/" + wealthInfo.getNextExperience());
        // Privilege and strategy are trimmed here, so they must be non-null on the wealth page;
        // the charm page sets them as they are.
        tvPrivilegeContent.setText(wealthInfo.getPrivilege().trim());
        tvUpdateContent.setText(wealthInfo.getStrategy().trim());
        tvRecordTime.setText(wealthInfo.getRemark());
        // The "Lv." label set above is hidden here, so only the charm page shows the level number.
        tvPropertyNumLevel.setVisibility(View.GONE);
      }
    }else{
      ImageLoader.getInstance().loadLocalImage(context, ivLevelLightBg, R.drawable.my_charm_light_bg);
      ImageLoader.getInstance().loadLocalImage(context, ivLevelBg, R.drawable.my_charm_bg);
      color = ContextCompat.getColor(context, R.color.charm_level_textcolor);
      iv_bg.setVisibility(View.INVISIBLE);
      mScrollView.setBackgroundColor(getResources().getColor(R.color.level_charm_bg));

      MyLevelBean.CharmInfoBean charmInfo = levelBean.getCharmInfo();
      if(charmInfo != null){
        ImageLoader.getInstance().loadImage(context, ivPropertyLevel, charmInfo.getLevelImg());
        iv_propertyLevelFirst.setVisibility(View.GONE);
        tvPropertyNumLevel.setText("Lv." + charmInfo.getLevelID());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPropertyNumLevel.getLayoutParams();
        // Places the level number 140 dp below the top of its parent, converted to pixels. The
        // cast above requires a RelativeLayout parent.
        params.setMargins(0, ScreenUtils.dip2px(getActivity(),140.0F),0,0);
        tvPropertyNumLevel.setLayoutParams(params);
        tvLevel.setText(charmInfo.getDivisionName());
        tvNowLevel.setText(charmInfo.getLevelName());
        tvNextLevel.setText(charmInfo.getNextLevelName());
        progress.setMax((int) charmInfo.getNextExperience());
        progress.setProgress((int) charmInfo.getExperience());
        progress
            .setProgressDrawable(ContextCompat.getDrawable(MCallApplication.getInstance().getContext(),
                R.drawable.user_charm_level_progress));
        tvProgress.setText(charmInfo.getExperience() + "/" + charmInfo.getNextExperience());
        tvPrivilegeContent.setText(charmInfo.getPrivilege());
        tvUpdateContent.setText(charmInfo.getStrategy());
        tvRecordTime.setText(charmInfo.getRemark());
      }
    }
    tvPropertyNumLevel.setTextColor(color);
    tvLevel.setTextColor(color);
  }

  /**
   * The bean is stored with putSerializable, so it is restored from the arguments when the
   * fragment is recreated.
   */
  public static MyLevelFragment newInstance(int type, MyLevelBean bean) {
    MyLevelFragment fragment = new MyLevelFragment();
    Bundle args = new Bundle();
    args.putInt("pageType", type);
    args.putSerializable("userLevelInfo", bean);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void loadData(){}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if(arguments != null){
      // With no pageType the default 0 applies, which leads to the charm page.
      pageType = arguments.getInt("pageType", 0);
      levelBean = (MyLevelBean) arguments.getSerializable("userLevelInfo");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflates with a null parent and ignores container, so the root's layout parameters do not
    // come from the container.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_level_fragment, null);
    // Binding must come before refreshLevelView, which reads every bound view.
    ButterKnife.bind(this,view);
    context = getActivity();
    refreshLevelView();
    return view;
  }
}
