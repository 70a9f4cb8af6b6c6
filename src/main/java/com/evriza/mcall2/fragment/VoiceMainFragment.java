/*
 * Hosts a ViewPager of four titled pages that MainHeadView builds on first visible load, restores
 * the last selected page from preferences and saves each new selection back. loadData runs the
 * setup only once the view exists and the fragment is visible. It runs from onCreateView when the
 * user's check switch is on, and otherwise only through whatever other callers it has. EventBus
 * events jump to a page, store a page id, or hide and show the floating dialog button with a
 * scale-and-fade animation. A handler message can show a guide layer over that button.
 */
package com.evriza.mcall2.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.evriza.mcall2.dialog.ShareInfoDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MainFragmentChildIndexEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.WallChoiceEvent;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.widget.MainHeadView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 声音界面
 */
public class VoiceMainFragment extends BaseFragment {
  /**
   * Bound views are assigned during ButterKnife.bind in onCreateView, so they are null before the
   * view is created.
   */
  @BindView(R.id.mViewPager) ViewPager mViewPager;
  @BindView(R.id.iv_show_dialog) ImageView mIvShowDialog;
  @BindView(R.id.main_head_view) MainHeadView mMainHeadView;
  /**
   * The four tab titles passed to MainHeadView as a list, in page order.
   */
  private final String tabsTitleArry[] = { "动态", "悬赏", "公告墙", "赏声" };
  private Context activity;
  /**
   * Set in onCreateView and checked by loadData so that nothing touches the bound views before
   * they exist.
   */
  private boolean viewCreated;
  /**
   * Set when initTabs runs, so the tabs are built at most once per fragment instance.
   */
  private boolean tabsInitialized;
  /**
   * Remembers which pager already has the page-save listener, so a repeated loadData does not
   * stack duplicate listeners on the same pager.
   */
  private ViewPager listenedPager;

  /**
   * 界面引导模式的handler
   */
  Handler guideHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Only message 1001 acts: it shows a guide page that highlights the dialog button and can be
      // dismissed by a tap anywhere.
      if (msg.what == 1001) {
        NewbieGuide.with(getActivity())
            .setLabel("guide3")
            .alwaysShow(true)
            .addGuidePage(GuidePage.newInstance()
                .setEverywhereCancelable(true)
                .addHighLight(mIvShowDialog)
                .setLayoutRes(R.layout.layer_offered_remind, R.id.tvGot))
            .show();
      }
    }
  };

  /**
   * The flag is set before building so that a later loadData skips this step.
   */
  private void initTabs() {
    tabsInitialized = true;
    mMainHeadView.showUiByIndex(3, getChildFragmentManager(), Arrays.asList(tabsTitleArry),
        mViewPager);
  }

  private void showDialog() {
    // Each click builds a new dialog on the current context.
    ShareInfoDialog shareInfoDialog = new ShareInfoDialog(getContext());
    shareInfoDialog.show();
  }

  /**
   * The arguments bundle is empty; the fragment reads nothing from it.
   */
  public static VoiceMainFragment newInstance() {
    VoiceMainFragment fragment = new VoiceMainFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void loadData() {
    com.orhanobut.logger.Logger.d(
        "当前的数值 --- " + viewCreated);
    com.orhanobut.logger.Logger.d("当前的数值 --- " +visibleToUser);
    com.orhanobut.logger.Logger.d("当前的数值 --- " +tabsInitialized);
    // The tabs must exist before the pager has an adapter, which the page restore below depends
    // on.
    if (viewCreated && visibleToUser && !tabsInitialized) {
      initTabs();
    }
    if (viewCreated && visibleToUser) {
      PreferenceUtils.getBoolean(activity, "is_first_show_offered_guide");
      if (viewCreated) {
        //设置第几页
        int index = PreferenceUtils.getInt(getContext(), "voiceMainIndex", 0);
        com.orhanobut.logger.Logger.d("---mViewPager-- " + mViewPager.getChildCount());
        // Jumps only when the saved index is below the pager adapter's page count and is not
        // already the current page. The page listener is added once per pager.
        if (mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()
            && index != mViewPager.getCurrentItem()) {
          mViewPager.setCurrentItem(index);
        }
        if (listenedPager != mViewPager) {
          listenedPager = mViewPager;
          // Each page selection is written to "voiceMainIndex", which the next loadData reads to
          // restore the page.
          mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
              com.orhanobut.logger.Logger.d("--onPageSelected-- " + position);
              PreferenceUtils.putInt(getContext(), "voiceMainIndex", position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
          });
        }
      }
    }
  }

  @OnClick({ R.id.iv_show_dialog }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_show_dialog:
        showDialog();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
    // Registered here and unregistered in onDestroy, so events also arrive while the view is torn
    // down between onDestroyView and onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity = getActivity();
    View view = inflater.inflate(R.layout.voice_main_fragment, container, false);
    ButterKnife.bind(this, view);

    viewCreated = true;
    if (User.getInstance().isCheckSwitch()) {
      // When the check switch is off, this call is skipped and the page restore is not triggered
      // from here.
      loadData();
    }
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops any pending guide message so the handler does not call getActivity after destruction.
    guideHandler.removeCallbacksAndMessages(null);
    EventBus.getDefault().unregister(this);
  }
  /**
   * 接收到 主界面选择跳转到哪一页
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MainFragmentChildIndexEvent event){
    com.orhanobut.logger.Logger.d("--onEventMainThread--  " + event.childViewIndex);
    // Only the part before the first "-" is used as the page number. For example, "2-1" selects
    // page 2. A non-numeric first part throws NumberFormatException.
    String[] str_array=event.childViewIndex.split("-");
    if(str_array.length>0){
      mViewPager.setCurrentItem(Integer.valueOf(str_array[0]));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MessageEvent event) {
    // "up" and "down" are posted by the list fragment's scroll listener, so scrolling a list hides
    // or shows the dialog button.
    switch (event.getMessage()) {
    case "up":
      this.onHide();
        break;
    case "down":
     this.onShow();
      break;
      case "position":
        pageId = event.getPageId();
        break;
    }
  }
  private int pageId;

  @Subscribe
  public void onEventMainThread(WallChoiceEvent event) {
    com.orhanobut.logger.Logger.d(" -- WallChoiceEvent =  "+ event.getIndex());
    if(mViewPager.getAdapter().getCount()>3){
      mViewPager.setCurrentItem(2);
    }
  }

  /**
   * Fades and shrinks the button to nothing over 500 ms, and disables it so it cannot be clicked
   * while invisible.
   */
  public void onHide() {
    PropertyValuesHolder hide = PropertyValuesHolder.ofFloat("alpha", 0f);
    PropertyValuesHolder hideX = PropertyValuesHolder.ofFloat("scaleX", 0f);
    PropertyValuesHolder hideY = PropertyValuesHolder.ofFloat("scaleY", 0f);
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mIvShowDialog, hide, hideX, hideY);
    animator.setDuration(500L);
    animator.start();
    mIvShowDialog.setEnabled(false);
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Reverses onHide by animating alpha and scale back to 1 and enabling the button again.
   */
  public void onShow() {
    PropertyValuesHolder hide = PropertyValuesHolder.ofFloat("alpha", 1f);
    PropertyValuesHolder hideX = PropertyValuesHolder.ofFloat("scaleX", 1f);
    PropertyValuesHolder hideY = PropertyValuesHolder.ofFloat("scaleY", 1f);
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mIvShowDialog, hide, hideX, hideY);
    animator.setDuration(500L);
    animator.start();
    mIvShowDialog.setEnabled(true);
  }
}
