/*
 * A group-chat screen that hosts MulticallFragment in its container, under a title bar with a back
 * button and a right-hand button. onCreate empties the shared static selection in
 * MultiCallAdapter, adds the fragment only on first creation, and shows a red dot until the
 * right-hand button has been tapped. Tapping that button stores a preference flag, hides the dot,
 * records an analytics event, and opens either mobile binding or call-time setup depending on the
 * user's mobile flag.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MultiCallAdapter;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.fragment.MulticallFragment;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;

public class GroupChatActivity extends MCallFragmentActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_right)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.red_dot)
    View redDot;

    /**
     * Starts the screen with no extras; nothing besides the activity class is passed.
     */
    public static void openGroupChatActivity(Context context) {
        context.startActivity(new Intent(context, GroupChatActivity.class));
    }

    @OnClick({R.id.img_back, R.id.layout_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_right:
                redDot.setVisibility(View.GONE);
                // onCreate reads this same flag, so the dot stays hidden on later visits.
                PreferenceUtils.putBoolean(this, "is_first_show_group_page", true);
                Intent intent = new Intent();
                String status = null;
                // A mobile flag of 0 leads to BindMobileActivity and any other value to
                // SetCallTimeActivity; the matching label is sent with the main_aboutme event.
                if (User.getInstance().getIsMobile() == 0) {
                    intent.setClass(this, BindMobileActivity.class);
                    status = "绑定电话";
                } else {
                    intent.setClass(this, SetCallTimeActivity.class);
                    status = "状态按钮点击";
                }
                AppUtils.mobclickAgent(this, "main_aboutme", status);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_nesting_activity_layout);
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        tvTitle.setText("群聊");
        // selectedUsers is static, so picks from an earlier visit would otherwise carry over;
        // clearing it here starts each visit empty.
        if (MultiCallAdapter.selectedUsers != null) {
            MultiCallAdapter.selectedUsers.clear();
        }
        // On restore, the fragment manager recreates the fragment on its own, and adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, MulticallFragment.newInstance()).commit();
        }
        mRelativeLayout.setVisibility(View.VISIBLE);
        // The dot shows while the flag is false or unset and hides once the right-hand button has
        // written true.
        redDot.setVisibility(!PreferenceUtils.getBoolean(this, "is_first_show_group_page") ? View.VISIBLE : View.GONE);
    }
}
