/*
 * Hands a live-room id to AppUtils.joinLiveRoom and stays open until its main layout is tapped or
 * a LivePassWordEvent arrives. The id comes from the "liveid" extra, or, when that is empty, from
 * the liveid query parameter of the intent's data URI. EventBus registration in onCreate is paired
 * with unregistering in onDestroy.
 */
package com.evriza.mcall2.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.event.LivePassWordEvent;
import com.evriza.mcall2.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckRoomStateActivity extends MCallFragmentActivity {
    private LinearLayout mainLayout;
    private String userId, liveId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_room_state_activity);
        if (getIntent().hasExtra("liveid")) {
            liveId = getIntent().getStringExtra("liveid");
        }
        if (getIntent().hasExtra("user_id")) {
            userId = getIntent().getStringExtra("user_id");
        }

        // The data URI is read only when no extra gave an id; an empty query value leaves liveId
        // as it was, which may be null.
        if (TextUtils.isEmpty(liveId)) {
            Uri data = getIntent().getData();
            if (data != null) {
                String uriLiveId = data.getQueryParameter("liveid");
                if (!TextUtils.isEmpty(uriLiveId)) {
                    liveId = uriLiveId;
                }
                Logger.d("h5Id =" + uriLiveId);
            }
        }
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        mainLayout.setOnClickListener(v -> onCloseClick(v));
        EventBus.getDefault().register(this);
        AppUtils.joinLiveRoom(mContext, liveId);
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any LivePassWordEvent posted while this activity is registered closes it; delivery is on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivePassWordEvent livePassWordEvent) {
        finish();
    }

}
