/*
 * Builds a half-screen list popup whose rows are the no-topic placeholder followed by topics
 * fetched from the server, and records the row the user taps. The topics list and the adapter are
 * filled in the same order, so a click position indexes both. Callers open it with showPop, which
 * resets the confirmed flag, then read isConfirm and getSelectInfo once it has been dismissed.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice show's topic chooser: "不参与话题" and then the server's topics (GetTopicList). A tap
 * on one closes the popup as confirmed; getSelectInfo then gives the chosen topic.
 */
public class SelectVoiceTopicPopWindow extends FadePopWindow {

    /**
     * Used both as the first row's label and as the title of the placeholder topic, which has only
     * its title set.
     */
    private static final String NO_TOPIC = "不参与话题";

    /**
     * Kept parallel to the adapter's rows: each add here is paired with an adapter add in the same
     * order, so a list position picks the matching topic.
     */
    private final List<TopicShowBean.OnlyOneDataBean> topics = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /**
     * Set only by a row click and cleared by showPop, so it tells whether the latest showing ended
     * in a choice rather than an outside touch or the back key.
     */
    private boolean confirm;
    /**
     * Never cleared, so after an unconfirmed close it still holds any earlier choice; null before
     * the first tap.
     */
    private TopicShowBean.OnlyOneDataBean selectInfo;

    public SelectVoiceTopicPopWindow(Activity activity) {
        super(activity);
        TopicShowBean.OnlyOneDataBean noTopic = new TopicShowBean.OnlyOneDataBean();
        noTopic.setTopicTitle(NO_TOPIC);
        topics.add(noTopic);
        // The adapter gets its own growable list because rows are added to it later.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        adapter.add(NO_TOPIC);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        // Row 0 is the placeholder, so with two server topics a tap on row 2 picks the second
        // server topic.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectInfo = topics.get(position);
            confirm = true;
            dismiss();
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height, e.g. 960 px on a screen 1920 px tall.
        setHeight(ScreenUtils.getScreenHeight(activity) / 2);
        // Focusable and outside-touchable with a non-null background lets an outside touch or the
        // back key dismiss the popup without a choice.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Topics load once per instance; rows appear whenever the reply arrives, even while the
        // popup is showing.
        loadTopics();
    }

    private void loadTopics() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetTopicList");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().getTopicList(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // A failed reply or one without data leaves only the placeholder row.
                if (!baseResponse.isReturnStatus() || baseResponse.getData() == null) return;
                List<TopicShowBean.OnlyOneDataBean> list = ((TopicShowBean) baseResponse.getData()).getOnlyOneData();
                if (list == null) return;
                for (TopicShowBean.OnlyOneDataBean topic : list) {
                    // Both lists grow together, keeping positions aligned; the adapter's add also
                    // refreshes the list view.
                    topics.add(topic);
                    adapter.add(topic.getTopicTitle());
                }
            }
        });
    }

    /** Hides the keyboard of the description box and shows the topics at the bottom. */
    public void showPop(EditText editText) {
        // Reset on each showing so that a choice from an earlier showing does not count as
        // confirmed.
        confirm = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The EditText only supplies the window; Gravity.BOTTOM with zero offsets places the popup
        // at the bottom of that window.
        showAtLocation(editText, Gravity.BOTTOM, 0, 0);
    }

    /** Whether the popup closed through a choice. */
    public boolean isConfirm() {
        return confirm;
    }

    public TopicShowBean.OnlyOneDataBean getSelectInfo() {
        return selectInfo;
    }
}
