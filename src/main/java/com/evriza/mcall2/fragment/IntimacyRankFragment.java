/*
 * Shows an intimacy ranking fetched from the server. The top three users fill a header with
 * avatar, nickname, score and guard badge, and the rest appear as rows in a RecyclerView below
 * that header. onCreateView binds views, sets up the list and header, and starts the request each
 * time the view is created. A successful response stores the ranking, and showRankList splits it
 * between the header slots and extraList; errors and unsuccessful responses only hide the loading
 * dialog. Tapping a header slot or a row opens that user's profile by user id with an empty source
 * label.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.IntimacyRankAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntimacyRankFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;
    private IntimacyRankAdapter adapter;

    /**
     * Whole ranking from the last successful response; it stays null until then, which keeps the
     * header taps inert.
     */
    private List<GuardRankBean.OnlyOneDataBean> rankList;

    private View headerView;
    private ImageView avatarFirst, avatarSecond, avatarThird;
    private TextView nickFirst, nickSecond, nickThird;
    private TextView minuteFirst, minuteSecond, minuteThird;
    private ImageView logoFirst, logoSecond, logoThird;

    /**
     * Users shown in the header slots; a slot stays null until a response with enough entries
     * arrives, so a first response with two entries leaves thirdInfo null.
     */
    private GuardRankBean.OnlyOneDataBean firstInfo, secondInfo, thirdInfo;

    /**
     * Ranks four onward; the same list is reused across loads and handed to the adapter.
     */
    private List<GuardRankBean.OnlyOneDataBean> extraList = new ArrayList<>();

    public static IntimacyRankFragment newInstance() {
        return new IntimacyRankFragment();
    }


    private void initRecyclerView() {
        // The header is built first so that headerView exists when it is added to the adapter
        // below.
        initHeaderView();

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // Divider drawn between rows with the et_gray color and the list_split_line size.
        DividerItemDecoration dividerDecoration = CommonUtils.getRecyclerViewDividerLine(context, R.color.et_gray, R.dimen.list_split_line);
        recyclerView.addItemDecoration(dividerDecoration);

        adapter = new IntimacyRankAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.addHeaderView(headerView);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns while no rows are loaded.
                if (extraList == null || extraList.isEmpty()) return;
                // position is used as-is as an index into extraList, whose entry 0 is overall rank
                // four.
                GuardRankBean.OnlyOneDataBean info = extraList.get(position);
                AppUtils.toUserInfoActivity(context, info.getUserID(), "");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }
        });
    }

    private void initHeaderView() {
        // Same header layout as the gift ranking, but this one also looks up three guard badge
        // icons.
        headerView = LayoutInflater.from(context).inflate(R.layout.rank_list_headerview, null);
        avatarFirst = (ImageView) headerView.findViewById(R.id.img_avatarFirst);
        avatarSecond = (ImageView) headerView.findViewById(R.id.img_avatarSecond);
        avatarThird = (ImageView) headerView.findViewById(R.id.img_avatarThird);
        nickFirst = (TextView) headerView.findViewById(R.id.txt_nickFirst);
        nickSecond = (TextView) headerView.findViewById(R.id.txt_nickSecond);
        nickThird = (TextView) headerView.findViewById(R.id.txt_nickThird);
        minuteFirst = (TextView) headerView.findViewById(R.id.txt_minuteFirst);
        minuteSecond = (TextView) headerView.findViewById(R.id.txt_minuteSecond);
        minuteThird = (TextView) headerView.findViewById(R.id.txt_minuteThird);
        logoFirst = (ImageView) headerView.findViewById(R.id.ivLogo1);
        logoSecond = (ImageView) headerView.findViewById(R.id.ivLogo2);
        logoThird = (ImageView) headerView.findViewById(R.id.ivLogo3);

        // Slot taps go to onClick, which picks the slot by view id.
        headerView.findViewById(R.id.rl_first).setOnClickListener(this);
        headerView.findViewById(R.id.rl_second).setOnClickListener(this);
        headerView.findViewById(R.id.rl_third).setOnClickListener(this);
    }

    private void loadRankList() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        // The request names its operation under the Constants.controlName key.
        params.put(Constants.controlName, "GetGuardRankList");
        ApiRequestSender.getInstance().getGuardRankList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // A failure only logs the error and hides the dialog; the header and rows keep
                // whatever they were showing.
                super.onError(e);
                Logger.d("亲密度 --- " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("我的亲密度排行榜 --- " + baseResponse.toString());
                // On a false status the old ranking stays in place and only the dialog is hidden.
                if (baseResponse.isReturnStatus()) {
                    // 我的亲密度 排行榜
                    GuardRankBean rankBean = (GuardRankBean) baseResponse.getData();
                    rankList = rankBean.getOnlyOneData();
                    showRankList();
                }
                // Runs whether or not the status was successful.
                hideLoadingDialog();
            }
        });

    }


    /**
     * 我的亲密度 排行列表
     */
    private void showRankList() {

        // A missing or empty ranking returns before touching any view, leaving the previous
        // display.
        if (rankList == null || rankList.size() == 0) return;
        int size = rankList.size();
        Logger.d("rankBeanList size =" + size);
        // Each slot shows String.format(monetText, score) using this format string.
        final String monetText = context.getResources().getString(R.string.intimacy_count);
        firstInfo = rankList.get(0);
        ImageLoader.getInstance().loadCircleImage(context, avatarFirst, firstInfo.getDataUrl());
        nickFirst.setText(firstInfo.getNickName());
        minuteFirst.setText(String.format(monetText, firstInfo.getScoreValue()));
        // The guard badge shows only when getIsGuarder() is exactly 1; any other value hides it.
        logoFirst.setVisibility(firstInfo.getIsGuarder() == 1 ? View.VISIBLE : View.GONE);
        // Slots two and three are filled only when the list is long enough; with two entries, the
        // third slot keeps whatever it showed before.
        if (rankList.size() > 1) {
            secondInfo = rankList.get(1);
            ImageLoader.getInstance().loadCircleImage(context, avatarSecond, secondInfo.getDataUrl());
            nickSecond.setText(secondInfo.getNickName());
            minuteSecond.setText(String.format(monetText, secondInfo.getScoreValue()));
            logoSecond.setVisibility(secondInfo.getIsGuarder() == 1 ? View.VISIBLE : View.GONE);
        }
        if (rankList.size() > 2) {
            thirdInfo = rankList.get(2);
            ImageLoader.getInstance().loadCircleImage(context, avatarThird, thirdInfo.getDataUrl());
            nickThird.setText(thirdInfo.getNickName());
            minuteThird.setText(String.format(monetText, thirdInfo.getScoreValue()));
            logoThird.setVisibility(thirdInfo.getIsGuarder() == 1 ? View.VISIBLE : View.GONE);
        }

        // Cleared before refilling so a reload does not append to the previous rows; for example,
        // five entries leave ranks 4 and 5 as extraList entries 0 and 1.
        extraList.clear();
        for (int i = 3; i < rankList.size(); i++) {
            extraList.add(rankList.get(i));
        }
        adapter.setNewData(extraList);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.intimacy_rank_fragment, container, false);
        ButterKnife.bind(this, rootView);

        initRecyclerView();

        // Runs on every view creation, so each recreated view issues a new request.
        loadRankList();

        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Header taps do nothing until a ranking has loaded.
        if (rankList == null || rankList.isEmpty()) {
            return;
        }

        GuardRankBean.OnlyOneDataBean info;

        switch (v.getId()) {
            case R.id.rl_first:
                if (firstInfo == null) {
                    return;
                }

                info = firstInfo;
                break;

            case R.id.rl_second:
                if (secondInfo == null) {
                    return;
                }

                info = secondInfo;
                break;

            case R.id.rl_third:
                if (thirdInfo == null) {
                    return;
                }

                info = thirdInfo;
                break;

            default:
                return;
        }

        // All three slots open the profile the same way a row tap does, with an empty label.
        AppUtils.toUserInfoActivity(context, info.getUserID(), "");
    }
}
