/*
 * Shows a gift ranking as a ListView whose first row is a header with three top-rank slots and
 * whose later rows come from displayList. The int rank type arrives in the arguments and is read
 * in onCreate. onCreateView binds views, builds the header and list, marks the view as created,
 * then calls loadData, which fetches only when the view exists, the fragment is visible and
 * nothing is loaded yet. Taps on list rows or header slots log an analytics event for rank types 7
 * and 30, then open the tapped user's profile with a label that matches the rank type.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.RankingAdapter;
import com.evriza.mcall2.entity.GiftRankingInfo;
import com.evriza.mcall2.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftRankListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Rank type from the arguments, also passed to loadRank; 7 picks the weekly analytics and
     * profile labels and 30 the monthly ones, while any other value gets no event and an empty
     * label.
     */
    private int rankType;
    /**
     * Set to true in onCreateView once the list is built; together with dataLoaded and the
     * inherited visibleToUser it gates loadData, so a load is tried only after the views exist.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    private View rootView;
    private Context context;
    private RankingAdapter adapter;

    /**
     * Backs the header slot taps: onClick does nothing while this is null or empty, and reads
     * entries 0 to 2 for the analytics event.
     */
    private List<GiftRankingInfo> rankList = null;
    /**
     * Rows below the header; the list row at position p maps to displayList entry p - 1.
     */
    private List<GiftRankingInfo> displayList = new ArrayList<>();

    private View headerView;
    private ImageView firstAvatar, secondAvatar, thirdAvatar;
    private TextView firstNick, secondNick, thirdNick;
    private TextView firstMinute, secondMinute, thirdMinute;

    /**
     * Users behind the three header slots; a null slot makes its tap do nothing.
     */
    private GiftRankingInfo firstInfo, secondInfo, thirdInfo;

    /**
     * Stores the rank type under "rankType" for onCreate to read; a fragment built without this
     * keeps rankType at 0.
     */
    public static GiftRankListFragment newInstance(int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        GiftRankListFragment fragment = new GiftRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // onCreateView calls this as soon as its views are ready, so a fragment that is not
        // visible at that point waits for a later loadData call.
        if (viewCreated && visibleToUser && !dataLoaded) {
            loadRank(rankType);
        }
    }

    private void loadRank(int rankType) {
    }

    private void initListView() {
        // The header must be inflated before addHeaderView uses it, so it is built first.
        initHeaderView();

        // Adding the header shifts every adapter row down by one list position, which onItemClick
        // undoes with position - 1.
        listView.addHeaderView(headerView);
        adapter = new RankingAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; its three slots handle their own taps through onClick.
                if (position == 0) {
                    return;
                }
                if (displayList != null && !displayList.isEmpty()) {
                    // Example: on the weekly board (type 7), tapping position 3 logs the weekly
                    // event and opens displayList.get(2), the third row under the header.
                    if (rankType == 7) {
                        AppUtils.mobclickAgent(context, "bank_gift", "周榜", displayList.get(position - 1).getNum());
                    } else if (rankType == 30) {
                        AppUtils.mobclickAgent(context, "bank_gift", "月榜", displayList.get(position - 1).getNum());
                    }
                    // Any other rank type skips the analytics call but still opens the profile.
                    openUserInfo(displayList.get(position - 1).getNum());
                }
            }
        });
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.rank_list_headerview, null);
        firstAvatar = (ImageView) headerView.findViewById(R.id.img_avatarFirst);
        secondAvatar = (ImageView) headerView.findViewById(R.id.img_avatarSecond);
        thirdAvatar = (ImageView) headerView.findViewById(R.id.img_avatarThird);
        firstNick = (TextView) headerView.findViewById(R.id.txt_nickFirst);
        secondNick = (TextView) headerView.findViewById(R.id.txt_nickSecond);
        thirdNick = (TextView) headerView.findViewById(R.id.txt_nickThird);
        firstMinute = (TextView) headerView.findViewById(R.id.txt_minuteFirst);
        secondMinute = (TextView) headerView.findViewById(R.id.txt_minuteSecond);
        thirdMinute = (TextView) headerView.findViewById(R.id.txt_minuteThird);

        // All three slot containers send taps to this fragment's onClick, which tells them apart
        // by view id.
        headerView.findViewById(R.id.rl_first).setOnClickListener(this);
        headerView.findViewById(R.id.rl_second).setOnClickListener(this);
        headerView.findViewById(R.id.rl_third).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments rankType stays 0, which matches neither 7 nor 30.
            rankType = bundle.getInt("rankType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.ranklist_fragment, container, false);
        // Binding has to come before initListView, which uses the bound listView.
        ButterKnife.bind(this, rootView);

        initListView();
        // Set only after the list is ready, so the guard in loadData can pass on the call just
        // below.
        viewCreated = true;
        loadData();

        return rootView;
    }

    private void openUserInfo(String num) {
        // The empty label is what gets passed when the rank type is neither 7 nor 30.
        String valueName = "";
        if (rankType == 7) {
            valueName = "收礼榜_周榜";
        } else if (rankType == 30) {
            valueName = "收礼榜_月榜";
        }
        AppUtils.toUserInfoActivity(context, num, valueName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until rankList has entries, even if a slot's info field is set.
        if (rankList == null || rankList.isEmpty()) {
            return;
        }

        GiftRankingInfo info;

        switch (v.getId()) {
            // Each slot pairs a rankList index (0, 1, 2) for the analytics event with its own info
            // field for navigation; for example, rl_second reports rankList.get(1) and opens
            // secondInfo.
            case R.id.rl_first:
                if (firstInfo == null) {
                    return;
                }
                if (rankType == 7) {
                    AppUtils.mobclickAgent(context, "bank_gift", "周榜", rankList.get(0).getNum());
                } else if (rankType == 30) {
                    AppUtils.mobclickAgent(context, "bank_gift", "月榜", rankList.get(0).getNum());
                }
                info = firstInfo;
                break;

            case R.id.rl_second:
                if (secondInfo == null) {
                    return;
                }
                if (rankType == 7) {
                    AppUtils.mobclickAgent(context, "bank_gift", "周榜", rankList.get(1).getNum());
                } else if (rankType == 30) {
                    AppUtils.mobclickAgent(context, "bank_gift", "月榜", rankList.get(1).getNum());
                }
                info = secondInfo;
                break;

            case R.id.rl_third:
                if (thirdInfo == null) {
                    return;
                }
                if (rankType == 7) {
                    AppUtils.mobclickAgent(context, "bank_gift", "周榜", rankList.get(2).getNum());
                } else if (rankType == 30) {
                    AppUtils.mobclickAgent(context, "bank_gift", "月榜", rankList.get(2).getNum());
                }
                info = thirdInfo;
                break;

            // Taps from any other view are ignored.
            default:
                return;
        }

        openUserInfo(info.getNum());
    }

}
