/*
 * Shows one leaderboard page. newInstance stores the rank type and period, and onCreate reads them
 * back. onCreateView binds the views, builds the list with its header and footer, and sends a
 * GetUserRank request; pull-to-refresh sends the same request again. On a successful reply all
 * entries go into topRankList: updateRankList puts the first three on the header podium and the
 * rest in the adapter, and updateMyRank fills the bottom panel with the signed-in user's rank,
 * title and value. Podium and row clicks open a profile, the panel opens the user's own
 * information screen, and the panel switch sends the hide-wealth choice to the server.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.adapter.RankListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.WarningToDoDialog;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BindView fields are filled by ButterKnife.bind in onCreateView and header fields by
 * initHeaderView; both must run before updateRankList or updateMyRank touch them.
 */
public class RankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
{
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout            swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView                  recyclerView;
    @BindView(R.id.ll_myRankView)
    LinearLayout                  llMyRankView;
    @BindView(R.id.rl_myRank)
    RelativeLayout                rlMyRank;
    @BindView(R.id.iv_myAvatar)
    RoundedImageView              ivMyAvatar;
    @BindView(R.id.tv_myRank)
    TextView                      tvMyRank;
    @BindView(R.id.tv_rankWarning)
    TextView                      tvRankWarning;
    @BindView(R.id.tv_settingWarning)
    TextView                      tvSettingWarning;
    @BindView(R.id.tv_rankData)
    TextView                      tvRankData;
    @BindView(R.id.rl_settingConsumption)
    RelativeLayout                rlSettingConsumption;
    @BindView(R.id.switch_charm)
    SwitchButton                  switchCharm;
    private ImageView              firstAvatar, secondAvatar, thirdAvatar;
    private TextView               firstNick, secondNick, thirdNick;
    private View                   headerView;
    private View                   footerView;
    private TextView               firstMinute, secondMinute, thirdMinute;
    private ImageView              firstTagIcon, secondTagIcon, thirdTagIcon;
    private TextView               firstTagLevel, secondTagLevel, tvThirdTagLevel;
    private RelativeLayout         rlFirstTag, rlSecondTag, rlThirdTag;
    private RelativeLayout         rlFirstTagText, rlSecondTagText, rlThirdTagText;
    private RankListAdapter        rankAdapter;
    private Context                rankContext;
    /**
     * Latest reply payload; updateMyRank reads its rank number, title and current value.
     */
    private RankBean.OnlyOneDataBean onlyOneData;
    /**
     * Set on the first successful reply, even when that reply carries no entry list.
     */
    private boolean               dataLoaded;
    private RankBean.OnlyOneDataBean.DataBean firstRankData;
    private RankBean.OnlyOneDataBean.DataBean secondRankData;
    private RankBean.OnlyOneDataBean.DataBean thirdRankData;
    /**
     * topRankList holds the whole reply list in server order; restRankList holds the entries from
     * index 3 on and is the list handed to the adapter, so row clicks look entries up in it.
     */
    private List<RankBean.OnlyOneDataBean.DataBean> topRankList  = new ArrayList<>();
    private List<RankBean.OnlyOneDataBean.DataBean> restRankList = new ArrayList<>();
    /**
     * rankType picks the tag style and who sees the my-rank panel; dataType is sent as RankIndex
     * and picks the names used for profile and analytics calls.
     */
    private int                   rankType;
    private int                   dataType;
    private String                rankName;
    private String                rankLabel;
    private String                settingWarningText;
    /**
     * Starts true and is cleared in initViews for a signed-in user; while it is true, switch
     * changes are not sent.
     */
    boolean signedOut = true;
    /**
     * True when the preference shen_hao_bang_setting_key is 1; while false, the switch is locked
     * and touching it shows a warning.
     */
    private boolean               hideWealth;

    /**
     * Check listener of the panel switch; for signed-in users each change is sent through
     * setHideWealth.
     */
    void onSwitchCharmChanged(CompoundButton button, boolean isChecked)
    {
        if (signedOut)
            return;
        setHideWealth(isChecked);
    }

    /**
     * 显示用户标签和 等级
     *
     * @param dataBean      用户信息
     * @param rlTagImg      上部背景
     * @param rlTagContent  下部背景
     * @param tvLevel       等级文字
     * @param imgTagContent 小文字图片
     */
    private void showUserTag(RankBean.OnlyOneDataBean.DataBean dataBean, RelativeLayout rlTagImg,
                             RelativeLayout rlTagContent, TextView tvLevel, ImageView imgTagContent)
    {
        // Rank type 2002 shows no level tag, so the tag views keep their layout defaults.
        if (rankType == 2002)
            return;
        // Types 2001 and 2003 show the charm level on the play background; every other type except
        // 2002 shows the wealth level on the wealth background.
        if (rankType == 2001
                || rankType == 2003)
        {
            //设置右部标签背景
            rlTagContent.setBackgroundResource(R.drawable.voiceshow_list_play_bg);
            //设置左部背景和左部文字和小图片
            LevelBadges.showCharmById(rankContext, dataBean.getUserCharmLevel(), rlTagImg, tvLevel,
                    imgTagContent);
        }
        else
        {
            //设置右部标签背景和左部背景
            rlTagContent.setBackgroundResource(R.drawable.wealth_tag_bg);
            //设置左部背景和左部文字和小图片
            LevelBadges.showWealthById(rankContext, dataBean.getUserWealthLevel(), rlTagImg, tvLevel,
                    imgTagContent);
        }
    }
    /**
     * 根据消费值显示消费内容的文本信息
     *
     * @param dataBean 用户信息
     * @param textView TextView控件， 显示内容
     */
    private void showNickContent(RankBean.OnlyOneDataBean.DataBean dataBean, TextView textView)
    {
        // Clearing first and then appending replaces any earlier text with the entry's show
        // content.
        textView.setText("");
        textView.append(dataBean.getShowContent());
    }
    /**
     * 设置是否在排行榜隐藏自己的财富等级
     */
    private void setHideWealth(boolean hide)
    {
        showLoadingDialog(true);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetHideWealthType");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        // The switch state is sent as the text true or false.
        params.put("IsEnable", String.valueOf(hide));
        ApiRequestSender.getInstance().setHideWealthType(params, new ResultSubscriber()
        {
            @Override
            public void onNext(BaseResponse response)
            {
                super.onNext(response);

                // The toast is skipped once the hosting activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // On success the server's Chinese message is shown; otherwise a fixed failure text
                // is shown.
                ToastUtils.showToast(response.isReturnStatus() ? response.getMessageCN() : "设置失败");
            }
        });
    }
    /**
     * 神好榜---设置消费数值
     */
    boolean onSwitchTouch(View v, MotionEvent event)
    {

        // Returning true consumes the touch, so the switch cannot be toggled while hideWealth is
        // false, and each press shows the warning dialog once on ACTION_DOWN. When hideWealth is
        // true, false is returned, the switch handles the touch itself and the change reaches
        // onSwitchCharmChanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (!hideWealth)
            {
                showWarningDialog();
            }
        }
        return !hideWealth;
    }

    private void initViews()
    {
        // A pull gesture calls onRefresh, which repeats requestRankData.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(rankContext, R.color.pink_protocol));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(rankContext));
        DividerItemDecoration divider = CommonUtils.getRecyclerViewDividerLine(rankContext, R.color.et_gray, R.dimen.list_split_line);
        recyclerView.addItemDecoration(divider);
        recyclerView.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // 已隐藏不再监听点击事件
                if (restRankList.get(position).getHideWealth() == 1)
                {
                    return;
                }
                if (restRankList != null && !restRankList.isEmpty())
                {
                    // Entries with an empty user id are skipped; otherwise the profile is opened
                    // with rankLabel and an analytics event is sent with rankName, both of which
                    // are set further down in this method before any click can arrive.
                    if (!TextUtils.isEmpty(restRankList.get(position).getUserID()))
                    {
                        AppUtils.toUserInfoActivity(rankContext, restRankList.get(position).getUserID(), rankLabel);
                        AppUtils.mobclickAgent(rankContext, "bank_popularity", rankName, restRankList.get(position).getUserID());
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                super.onItemChildClick(adapter, view, position);
            }
        });

        // The adapter gets rankType and a flag that is true only when dataType is 1.
        rankAdapter = new RankListAdapter(rankContext, rankType, dataType == 1);
        recyclerView.setAdapter(rankAdapter);

        rlMyRank.setOnClickListener(this);

        initHeaderView();
        initFooterView();

        // The header and footer must be inflated first, which is why initHeaderView and
        // initFooterView run just above.
        rankAdapter.addHeaderView(headerView);
        rankAdapter.addFooterView(footerView);


        // dataType picks the names for analytics and the profile label; for example, 2 gives the
        // 周榜 pair. Any value other than 1, 2, 3 or 5000 leaves both null.
        switch (dataType)
        {
            case 1:
                rankName = "均榜";
                rankLabel = "人气榜_均榜";
                break;
            case 2:
                rankName = "周榜";
                rankLabel = "人气榜_周榜";
                break;
            case 3:
                rankName = "月榜";
                rankLabel = "人气榜_月榜";
                break;
            case 5000:
                rankName = "总榜";
                rankLabel = "人气榜_总榜";
                break;
            default:
                break;
        }
        // signedOut is cleared only here, so a user who signs in later keeps switch changes unsent
        // until the view is rebuilt.
        if (!User.getInstance().isSignOut())
        {
            signedOut = false;
        }
        // The switch starts from shen_hao_bang_key equal to 1, and the warning text defaults to
        // empty when no value is stored.
        int switchValue = PreferenceUtils.getInt(
                MCallApplication.getInstance().getContext(), "shen_hao_bang_key", 0);
        hideWealth = (PreferenceUtils.getInt(
                MCallApplication.getInstance().getContext(), "shen_hao_bang_setting_key", 0) == 1);
        settingWarningText = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "shen_hao_bang_message_key", "");

        // setChecked runs before the change listener is attached, so restoring the stored state
        // sends no request.
        switchCharm.setChecked(switchValue == 1);
        switchCharm.setOnTouchListener(this::onSwitchTouch);
        switchCharm.setOnCheckedChangeListener(this::onSwitchCharmChanged);
    }

    private void showWarningDialog()
    {
        new WarningToDoDialog(rankContext, -1).show();
    }

    private void initHeaderView()
    {
        // Inflated without a parent; it is attached later through the adapter's addHeaderView.
        headerView = LayoutInflater.from(rankContext)
                .inflate(R.layout.rank_list_headerview, null);

        firstAvatar = (ImageView) headerView.findViewById(R.id.img_avatarFirst);
        secondAvatar = (ImageView) headerView.findViewById(R.id.img_avatarSecond);
        thirdAvatar = (ImageView) headerView.findViewById(R.id.img_avatarThird);
        firstNick = (TextView) headerView.findViewById(R.id.txt_nickFirst);
        secondNick = (TextView) headerView.findViewById(R.id.txt_nickSecond);
        thirdNick = (TextView) headerView.findViewById(R.id.txt_nickThird);
        firstMinute = (TextView) headerView.findViewById(R.id.txt_minuteFirst);
        secondMinute = (TextView) headerView.findViewById(R.id.txt_minuteSecond);
        thirdMinute = (TextView) headerView.findViewById(R.id.txt_minuteThird);
        firstTagIcon = (ImageView) headerView.findViewById(R.id.iv_firstTagIcon);
        secondTagIcon = (ImageView) headerView.findViewById(R.id.iv_secondTagIcon);
        thirdTagIcon = (ImageView) headerView.findViewById(R.id.iv_thirdTagIcon);
        firstTagLevel = (TextView) headerView.findViewById(R.id.tv_firstTagLevel);
        secondTagLevel = (TextView) headerView.findViewById(R.id.tv_secondTagLevel);
        tvThirdTagLevel = (TextView) headerView.findViewById(R.id.tv_thirdTagLevel);
        rlFirstTag = (RelativeLayout) headerView.findViewById(R.id.firstTag);
        rlSecondTag = (RelativeLayout) headerView.findViewById(R.id.secondTag);
        rlThirdTag = (RelativeLayout) headerView.findViewById(R.id.thirdTag);
        rlFirstTagText = (RelativeLayout) headerView.findViewById(R.id.rl_firstTagTxt);
        rlSecondTagText = (RelativeLayout) headerView.findViewById(R.id.rl_secondTagTxt);
        rlThirdTagText = (RelativeLayout) headerView.findViewById(R.id.rl_thirdTagTxt);

        // Each podium block sends its clicks to onClick, which uses the matching firstRankData,
        // secondRankData or thirdRankData.
        headerView.findViewById(R.id.rl_first).setOnClickListener(this);
        headerView.findViewById(R.id.rl_second).setOnClickListener(this);
        headerView.findViewById(R.id.rl_third).setOnClickListener(this);
    }

    private void initFooterView()
    {

        footerView = LayoutInflater.from(rankContext)
                .inflate(R.layout.live_popular_footview, null);
    }

    private void requestRankData()
    {
        Map<String, String> params = new HashMap<>();
        // Every rankType falls into the default branch, so the same request is always sent.
        switch (rankType)
        {
            default:
                params.put(Constants.controlName, "GetUserRank");
                params.put("RankType", String.valueOf(this.rankType));
                params.put("RankIndex", String.valueOf(this.dataType));

                ApiRequestSender.getInstance().getUserRank(params, new ResultSubscriber()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        // On error only the refresh spinner stops; lists and views keep their
                        // previous content.
                        super.onError(e);
                        Logger.d("首页榜单 ---- " + e.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseResponse response)
                    {
                        super.onNext(response);
                        Logger.d("首页榜单 --- " + response.toString());

                        // Returns before touching any view once the fragment is detached.
                        if (isDetached())
                            return;

                        swipeRefreshLayout.setRefreshing(false);

                        // A failed status leaves the earlier data on screen, with the spinner
                        // already stopped.
                        if (!response.isReturnStatus())
                            return;
                        RankBean rankData = (RankBean) response.getData();
                        onlyOneData = rankData.getOnlyOneData();

                        dataLoaded = true;
                        if (onlyOneData != null && onlyOneData.getData() != null)
                        {
                            // The list is replaced before updateRankList, and updateMyRank runs
                            // after it so that the panel reads the same onlyOneData.
                            topRankList.clear();
                            topRankList.addAll(onlyOneData.getData());
                            updateRankList();
                            updateMyRank();
                        }
                    }
                });
                break;
        }
    }

    private void updateRankList()
    {
        // Missing places hide as INVISIBLE so the podium keeps its spacing; for example, two
        // entries show the header and second place, leave third place invisible and give the list
        // no rows.
        headerView.setVisibility(topRankList.isEmpty() ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.rl_second).setVisibility(topRankList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        headerView.findViewById(R.id.rl_third).setVisibility(topRankList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        // An empty list clears the rows and returns before index 0 is read.
        if (topRankList == null || topRankList.isEmpty())
        {
            restRankList.clear();
            rankAdapter.setNewData(restRankList);
            return;
        }
        firstRankData = topRankList.get(0);
        ImageLoader.getInstance().loadCircleImage(rankContext, firstAvatar,  firstRankData.getSmallDataUrl());
        firstNick.setText(firstRankData.getNickName());
        showUserTag(firstRankData, rlFirstTag, rlFirstTagText, firstTagLevel, firstTagIcon);
        showNickContent(firstRankData, firstMinute);

        if (topRankList.size() > 1)
        {
            secondRankData = topRankList.get(1);
            ImageLoader.getInstance().loadCircleImage(rankContext, secondAvatar, secondRankData.getSmallDataUrl());
            secondNick.setText(secondRankData.getNickName());
            showUserTag(secondRankData, rlSecondTag, rlSecondTagText, secondTagLevel, secondTagIcon);
            showNickContent(secondRankData, secondMinute);
        }

        if (topRankList.size() > 2)
        {
            thirdRankData = topRankList.get(2);
            ImageLoader.getInstance().loadCircleImage(rankContext, thirdAvatar, thirdRankData.getSmallDataUrl());
            thirdNick.setText(thirdRankData.getNickName());
            showUserTag(thirdRankData, rlThirdTag, rlThirdTagText, tvThirdTagLevel, thirdTagIcon);
            showNickContent(thirdRankData, thirdMinute);
        }

        // Entries from index 3 on become list rows; ten entries give seven rows, indices 3 to 9.
        restRankList.clear();
        for (int i = 3; i < topRankList.size(); i++)
        {
            restRankList.add(topRankList.get(i));
        }

        rankAdapter.setNewData(restRankList);
    }

    private void updateMyRank()
    {
        // The panel is hidden and the refresh layout's margins are reset to zero for tourists, for
        // type 2002 when the current role is not a specialist, and for type 2001 when it is.
        if ((AppUtils.getTouristMode()) ||
                (rankType == 2002 && !AppUtils.isSpecialist(
                        AppUtils.getCurrentRoleId())) ||
                (rankType == 2001 && (AppUtils.isSpecialist(
                        AppUtils.getCurrentRoleId()))))
        {
            ViewUtils.getInstance().setMargins(swipeRefreshLayout, 0, 0, 0, 0);
            llMyRankView.setVisibility(View.GONE);
            return;
        }

        // For type 2001 the panel also requires the angel role; this path hides the panel without
        // resetting the margins.
        if (rankType == 2001){
            if(!AppUtils.isAngel(AppUtils.getCurrentRoleId())){
                llMyRankView.setVisibility(View.GONE);
                return;
            }
        }

        if (rankType == 2004){
            // The stored warning text is wrapped in full-width parentheses; an empty stored value
            // shows just the two brackets.
            tvSettingWarning.setText("（"+settingWarningText +"）");
        }

        llMyRankView.setVisibility(View.VISIBLE);

        Logger.d("礼物总榜 ---- 排名: " + onlyOneData.getRankNum());
        Logger.d("礼物总榜 ---- 当前的数值: " + onlyOneData.getCurrentValue());
        Logger.d("礼物总榜 ---- 标题: " + onlyOneData.getTitle());

        ImageLoader.getInstance().loadImage(rankContext, ivMyAvatar,
                User.getInstance().getHeadImg(), R.drawable.default_app_bg);

        tvMyRank.setText(onlyOneData.getRankNum());

        // A title such as "A<red>B<red>C" splits into three parts, and the middle part is coloured
        // #ff7591. A title with fewer than two markers is shown as it is.
        String strs[] = onlyOneData.getTitle().split("<red>", -1);
        // With the -1 limit, empty parts are kept, so "A<red>B<red>C<red>D" gives four parts, of
        // which only the first three are shown.
        if (strs.length >= 3)
        {
            tvRankWarning.setText(CommonUtils.setHtmlTextColor("#ff7591",
                    strs[0].trim(),
                    strs[1].trim(),
                    strs[2].trim()));
            Logger.d("显示 --- " + strs[0].trim() + " --- " + strs[1].trim() + " --- " + strs[2].trim());
        } else
        {
            tvRankWarning.setText(onlyOneData.getTitle());
        }

        tvRankData.setText(onlyOneData.getCurrentValue());
    }

    /**
     * Both values travel in the arguments bundle and are read back in onCreate; indexType is
     * stored under the key dataType.
     */
    public static RankListFragment newInstance(int rankType, int indexType)
    {
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        args.putInt("dataType", indexType);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData()
    {
        Logger.d("isPrepare =" + hasLoaded);
        Logger.d("isVisible =" + visibleToUser);

        if (hasLoaded && visibleToUser)
        {
            if (dataLoaded){

            }
        }

    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v)
    {
        // While topRankList is empty, all clicks are ignored, including those on the my-rank
        // panel.
        if (topRankList == null || topRankList.isEmpty())
            return;

        switch (v.getId())
        {
            case R.id.rl_first:
                // A podium block with no entry, or with a hidden entry, opens nothing.
                if (firstRankData == null || firstRankData.getHideWealth() == 1)
                {
                    return;
                }
                if (firstRankData != null && !TextUtils.isEmpty(firstRankData.getUserID()))
                {
                    AppUtils.toUserInfoActivity(rankContext, firstRankData.getUserID(), rankLabel);
                    AppUtils.mobclickAgent(rankContext, "bank_popularity", rankName, firstRankData.getUserID());
                }
                break;
            case R.id.rl_second:
                if (secondRankData == null || secondRankData.getHideWealth() == 1)
                {
                    return;
                }
                if (secondRankData != null && !TextUtils.isEmpty(secondRankData.getUserID()))
                {
                    AppUtils.toUserInfoActivity(rankContext, secondRankData.getUserID(), rankLabel);
                    AppUtils.mobclickAgent(rankContext, "bank_popularity", rankName, secondRankData.getUserID());
                }
                break;
            case R.id.rl_third:
                if (thirdRankData == null || thirdRankData.getHideWealth() == 1)
                {
                    return;
                }
                if (thirdRankData != null && !TextUtils.isEmpty(thirdRankData.getUserID()))
                {
                    AppUtils.toUserInfoActivity(rankContext, thirdRankData.getUserID(), rankLabel);
                    AppUtils.mobclickAgent(rankContext, "bank_popularity", rankName, thirdRankData.getUserID());
                }
                break;
            // The panel opens the signed-in user's own information screen rather than a ranked
            // user's profile.
            case R.id.rl_myRank:
                MyInformationActivity.openMyInformationActivity(rankContext);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments both types stay 0, which sends 0 in the request and leaves the names
        // null.
        Bundle args = getArguments();
        if (args != null)
        {
            this.rankType = args.getInt("rankType");
            this.dataType = args.getInt("dataType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {

        // The activity context must be set before initViews, which uses it for colours, the layout
        // manager and the adapter.
        rankContext = getActivity();
        View view = inflater.inflate(R.layout.rank_list_fragment, container, false);

        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this, view);
        // 注册注册注册注册注册注册
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initViews();

        Logger.d("onCreateView");

        // A fresh request is sent every time the view is created, not only on the first creation.
        requestRankData();

        return view;
    }

    @Override
    public void onDestroy()
    {
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event)
    {

    }

    @Override
    public void onRefresh()
    {
        // Runs the same request as the first load; the reply stops the spinner.
        requestRankData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }



}
