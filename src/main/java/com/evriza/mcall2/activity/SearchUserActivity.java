/*
 * Hosts a user-search screen, with SearchUserFragment in the main container and
 * SearchRightFragment inside an end-side drawer. The drawer is locked closed, so it opens or
 * closes only when a MessageEvent with "open_menu" or "close_menu" arrives over EventBus. The back
 * key closes an open drawer before it leaves the screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.fragment.SearchRightFragment;
import com.evriza.mcall2.fragment.SearchUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserActivity extends MCallFragmentActivity  {

  @BindView(R.id.rl_menu) RelativeLayout mRlMenu;
  @BindView(R.id.container) FrameLayout mContainer;
  @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
  @BindView(R.id.fragment_left) FrameLayout mFragmentLeft;

  private Context context = this;

  @Override
  public void onBackPressed() {
    // Back first shuts an open drawer, and only a closed drawer lets the activity finish.
    if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
      mDrawerLayout.closeDrawer(Gravity.END);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_user);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    immersionBar.statusBarDarkFont(true).init();//统一特征的状态栏
    // After recreation the fragment manager restores the main fragment, so it is added only on a
    // fresh start.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, SearchUserFragment.newInstance())
          .commit();
    }
    SearchRightFragment rightFragment = SearchRightFragment.newInstance();
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_left, rightFragment)
        .commit();
    getSupportFragmentManager().beginTransaction().show(rightFragment);
    // Locking closed blocks swipe gestures, but openDrawer still works from code, and the event
    // handler relies on that.
    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate, so the bus stops delivering events to this
    // destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because it changes the drawer; any other message is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(MessageEvent event) {
    switch (event.getMessage()) {
      case "open_menu":
        if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
          mDrawerLayout.openDrawer(Gravity.END);
        }
        break;
      case "close_menu":
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
          mDrawerLayout.closeDrawer(Gravity.END);
        }
        break;
      default:
        break;
    }
  }
}
