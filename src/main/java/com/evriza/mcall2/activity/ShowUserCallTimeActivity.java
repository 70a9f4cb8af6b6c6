/*
 * Shows a read-only list of a user's call-time periods, which the caller passes as a serializable
 * list under `chatlist`. `AppUtils.getUserChatTime` turns that list into a string map, and
 * `ChatTimeAdapter` displays it. No network request is made; the data comes only from the intent.
 * The back arrow finishes the activity.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ChatTimeAdapter;
import com.evriza.mcall2.util.AppUtils;

import java.util.List;
import java.util.Map;

public class ShowUserCallTimeActivity extends MCallFragmentActivity implements View.OnClickListener {

    private Context context;

    private ListView listView;

    private ChatTimeAdapter adapter;

    private void initViews() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("语聊时段");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
        // Hides the divider line under the title bar.
        findViewById(R.id.v_line).setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.chatListView);
        adapter = new ChatTimeAdapter(context, 1);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_calltime_activity);
        context = this;
        initViews();
        // Runs after `initViews` because it needs the adapter that method creates.
        loadChatTime();
    }

    private void loadChatTime() {

        // Read as a raw list; the caller decides its element type.
        List chatInfos = (List) getIntent().getSerializableExtra("chatlist");
        com.orhanobut.logger.Logger.d("chatInfos =" + new Gson().toJson(chatInfos));

        // The map replaces the adapter's data in one call.
        Map<String, String> map = AppUtils.getUserChatTime(chatInfos);
        adapter.notifyDataChanged(map);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_left:
                finish();
                break;
        }
    }
}
