/*
 * Runs the search screen. It reads the caller's page code from the intent, then shows either a
 * recommended-people grid (code 50 or absent) or the history and recommended-topic chips. A search
 * from the button, the keyboard action or a history chip goes through performSearch, which posts a
 * sticky SearchEvent. On the first search only, performSearch swaps the start panels for a
 * five-tab ViewPager of SearchResultFragment pages driven by a MagicIndicator. Two network calls
 * fill the grid and the topic chips asynchronously, and each stops if the activity is finishing.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.adapter.MaybeLikeAdapter;
import com.evriza.mcall2.adapter.SearchHistoryAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.event.SearchEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.SearchResultFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 * 搜索界面，输入搜索关键字的界面
 * 搜索历史通过 PreferenceUtils 保存，通过 Gson 解析成list，每次搜索会添加到开头处，最多保存10个
 * </pre>
 */
public class SearchActivity extends MCallFragmentActivity {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cleanHistory)
    TextView tvCleanHistory;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.ll_communityView)
    LinearLayout llCommunityView;
    @BindView(R.id.rl_mayLike)
    RelativeLayout rlMayLikeView;
    @BindView(R.id.grid_mayLike)
    GridView gridMayLike;
    @BindView(R.id.ll_searchResult)
    LinearLayout llSearchResult;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.rl_recommendTopic)
    RelativeLayout rlRecommendTopic;
    @BindView(R.id.topicRecyclerView)
    RecyclerView topicRecyclerView;

    /**
     * Reuses the history chip adapter to show topic titles, and its rows line up by position with
     * topicList.
     */
    private SearchHistoryAdapter topicAdapter;
    private SearchHistoryAdapter historyAdapter;//历史记录
    private MaybeLikeAdapter mayLikeAdapter;//可能喜欢的人
    private MainFragmentAdapter pagerAdapter;//搜索结果

    /**
     * Set from the topic response and kept so that a chip position can be mapped back to that
     * topic's id.
     */
    private List<TopicShowBean.OnlyOneDataBean> topicList;
    /**
     * Parsed once in setupHistory and stays null when nothing was stored, so the click handler and
     * clearHistory check it or replace it.
     */
    private List<String> historyList;
    /**
     * Starts empty so the grid click check works before the request returns. It is replaced
     * wholesale by the response list, which may be longer than the six cells shown.
     */
    private List<IndexBean.OnlyOneDataBean> mayLikeList = new ArrayList<>();

    /**
     * 从哪个页面发起搜索的
     */
    private int searchFromPage;
    /**
     * Guards the one-time switch from the start panels to the result pager. It is never reset, so
     * later searches reuse the pages built the first time.
     */
    private boolean searched;//是否已经搜索
    /**
     * 当前搜索类型，取自 tabTypes，默认 1（用户）
     */
    private int searchType = 1;
    /**
     * Parallel to tabTypes: index i is the title of the tab whose result type is tabTypes[i], and
     * pager page i uses that same type.
     */
    private final String[] tabTitles = {"用户", "动态", "话题", "悬赏", "赏声"};
    private final int[] tabTypes = {1, 2, 3, 4, 5};

    /**
     * Starts this screen. The int is read back in onCreate as searchFromPage, where 50, which is
     * also the default, selects the recommended-people layout.
     */
    public static void openSearchActivity(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("searchFromPage", type);
        context.startActivity(intent);
    }

    /**
     * Handles the four bound clicks. Clearing the text fires afterTextChanged, which hides the
     * delete icon. An empty keyword shows a toast and stops before history or search are touched.
     * The raw text is saved to history, while performSearch searches the trimmed form.
     */
    @OnClick({R.id.iv_delete, R.id.img_left, R.id.tv_search, R.id.tv_cleanHistory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_delete:
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    edit.setText("");
                }
                break;
            case R.id.tv_cleanHistory:
                clearHistory();
                break;
            case R.id.tv_search:
                String keyword = edit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                saveSearchHistory(keyword);
                performSearch(keyword);
                CommonUtils.hideKeyboard(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        // A missing extra falls back to 50, so an intent without it gets the recommended-people
        // layout.
        searchFromPage = getIntent().getIntExtra("searchFromPage", 50);
        setupViews();
    }

    private void setupViews() {
        //统一特征的状态栏(状态栏背景的颜色模式选择)
        immersionBar.statusBarDarkFont(true).init();
        // Only one of the two start panels is set up. In the 50 branch the history and topic
        // adapters stay null.
        if (searchFromPage == 50) {
            llCommunityView.setVisibility(View.GONE);
            rlMayLikeView.setVisibility(View.VISIBLE);
            //初始化猜你喜欢适配器
            mayLikeAdapter = new MaybeLikeAdapter(this);
            gridMayLike.setAdapter(mayLikeAdapter);
            loadMayLikeData();
        } else {
            llCommunityView.setVisibility(View.VISIBLE);
            rlMayLikeView.setVisibility(View.GONE);
            setupHistory();
            setupTopics();
        }

        /**
         * 输入框内容监听方法，实现清除按钮的显示隐藏
         */
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable turnover) {
                // Empty text makes the clear icon INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if (TextUtils.isEmpty(turnover)) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // Keyboard search path, which mirrors the search button. Returning true consumes only the
        // search action; any other IME action returns false so the system handles it.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            String content = v.getText().toString();
            Logger.d("search content =" + content);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入搜索内容");
                } else {
                    saveSearchHistory(content);
                    performSearch(content);
                    CommonUtils.hideKeyboard(SearchActivity.this);

                }
                return true;
            }
            return false;
        });
        //猜你喜欢列表点击监听
        gridMayLike.setOnItemClickListener((parent, view, position, id) -> {
            // Positions map straight into mayLikeList. The grid shows at most the first six
            // entries, so positions 0 to 5 stay in range.
            if (mayLikeList != null && mayLikeList.size() != 0) {
                /**
                 * 这里跳转到个人信息页面
                 */
                AppUtils.toUserInfoActivity(mContext,
                        mayLikeList.get(position).getUserID(), "");
            }
        });
    }

    //保存搜索历史记录的方法，默认最多保存10个
    private void saveSearchHistory(String content) {
        Logger.d("content =" + content);
        // The preference holds a JSON array of strings. With the empty default Gson returns null,
        // which takes the else branch and starts a new list.
        String sp = PreferenceUtils.getString(SearchActivity.this, "search_history", "");
        Logger.d("historyStr =" + sp);
        Gson gson = new Gson();
        List<String> list = gson.fromJson(sp, new TypeToken<List<String>>() {
        }.getType());
        if (list != null) {
            // Duplicates are matched after trimming both sides, and only the first match is
            // removed. Example: stored ["a","b","c"] and input " b " match at index 1, which is
            // removed; " b " is then put at the front, giving [" b ","a","c"] with the untrimmed
            // text kept.
            int repeatPKey = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).trim().equals(content.trim())) {//content 是用户本次输入的内容
                    //查库里面是否已经有了相同的内容
                    repeatPKey = i;
                    break;
                }
            }
            if (repeatPKey >= 0) {
                //list移除相同的内容，更新相同内容的位置。
                //移除的还是库里原来的（String）对象
                list.remove(repeatPKey);
            }
        } else {
            list = new ArrayList<>();

        }
        //添加到集合的第一位
        list.add(0, content);
        String newHistoryStr;
        // When the list has more than ten entries, only indexes 0 to 9 are copied. Example: ten
        // stored items plus a new one make eleven, and the copy drops the oldest, last entry.
        if (list.size() > 10) {
            //最多保存 10 个
            List<String> newDate = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                newDate.add(list.get(i));
            }
            newHistoryStr = gson.toJson(newDate);
        } else {
            newHistoryStr = gson.toJson(list);
        }
        Logger.d("newHistoryStr =" + newHistoryStr);
        //库里存的是 JSON 字符串
        PreferenceUtils.putString(SearchActivity.this, "search_history", newHistoryStr);
    }

    //搜索
    private void performSearch(String inputWord) {
        // The keyword is trimmed here, so the event and the result pages get the trimmed text even
        // though history keeps the raw input.
        final String content = inputWord.trim();
        // Before the first search the pager has no adapter and its current item is 0, so the type
        // is 1. After that it follows the visible tab.
        searchType = tabTypes[viewPager.getCurrentItem()];
        // Sticky posting keeps the latest SearchEvent on the bus, so a subscriber that registers
        // after this call still receives it.
        EventBus.getDefault().postSticky(new SearchEvent(searchType, content));
        // Only the first search changes the layout and builds the pages. Each page gets that first
        // keyword as an argument, and later keywords reach the pages only through the posted
        // event.
        if (!searched) {
            if (llCommunityView.getVisibility() == View.VISIBLE) {
                llCommunityView.setVisibility(View.GONE);
            }
            if (rlMayLikeView.getVisibility() == View.VISIBLE) {
                rlMayLikeView.setVisibility(View.GONE);
            }
            llSearchResult.setVisibility(View.VISIBLE);
            //设置动态栏
            setupIndicator();
            showSearchResults(content);
            searched = true;
        }

    }

    /**
     * 加载猜你喜欢的数据
     */
    private void loadMayLikeData() {
        // Requests page 1 of index data with fixed parameters; the response fills mayLikeList and
        // the grid.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetData");
        map.put(Constants.pageIndex, String.valueOf(1));
        map.put(Constants.position, "1004");
        map.put("ExpertType", "0");
        ApiRequestSender.getInstance().getIndexData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                // Errors go to the base subscriber only, and the grid stays empty.
                super.onError(throwable);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("首页人气推荐 ---- " + response.toString());
                // The reply can arrive after the user has left, and returning here avoids updating
                // an adapter on a closing activity.
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    IndexBean bean = (IndexBean) response.getData();
                    if (bean != null && bean.getOnlyOneData() != null) {
                        // A non-null list replaces the field even when it is empty;
                        // refreshMayLikeView then leaves the grid unchanged.
                        mayLikeList = bean.getOnlyOneData();
                        refreshMayLikeView();
                    }
                }

            }
        });

    }

    //为每个搜索类型创建结果页
    private void showSearchResults(String content) {
        // Builds one page per tab in tab order, so page i has type tabTypes[i] and the keyword
        // passed in.
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(SearchResultFragment.newInstance(tabTypes[i], content));
        }
        // A new adapter is made on each call, but performSearch calls this only once, so the pager
        // is built a single time.
        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(fragments);
        // tabTitles.length - 1, here 4, keeps all five pages alive while swiping instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        viewPager.setCurrentItem(0);//默认显示用户页面
    }

    /**
     * 刷新猜你喜欢的列表数据
     */
    private void refreshMayLikeView() {
        // A null or empty list leaves whatever the grid already shows.
        if (mayLikeList == null || mayLikeList.isEmpty()) {
            return;
        }
        // Caps the grid at six people. Example: 9 results give a copy of indexes 0 to 5, while 4
        // results are passed on as they are.
        if (mayLikeList.size() > 6) {
            List<IndexBean.OnlyOneDataBean> newData = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                newData.add(mayLikeList.get(i));
            }
            mayLikeAdapter.notifyDataChanged(newData);
        } else {
            mayLikeAdapter.notifyDataChanged(mayLikeList);
        }
    }

    /**
     * 获取保存的历史字符串，然后通过 Gson 解析成 List<String>
     */
    private void setupHistory() {
        // History is read only here, so searches made later in this session are saved but not
        // added to the visible chips.
        String historyStr = PreferenceUtils.getString(this, "search_history", "");
        Logger.d("set historyStr=" + historyStr);
        if (!TextUtils.isEmpty(historyStr)) {
            //有搜索历史记录
            historyAdapter = new SearchHistoryAdapter(this);
            historyRecyclerView.setLayoutManager(new FlowLayoutManager());
            historyRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(this, 10)));
            historyRecyclerView.setAdapter(historyAdapter);
            // The click listener is registered before historyList is parsed, and it reads the
            // field at click time.
            historyRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (historyList == null || historyList.isEmpty()) {
                        return;
                    }
                    // A tapped chip fills the box and searches that entry without calling
                    // saveSearchHistory, so the stored order stays unchanged.
                    edit.setText(historyList.get(position));
                    CommonUtils.editInput(edit);
                    performSearch(historyList.get(position));
                }
            });
            Gson gson = new Gson();
            historyList = gson.fromJson(historyStr, new TypeToken<List<String>>() {
            }.getType());
            // A stored value that parses to null or to an empty array returns early, leaving the
            // chips empty but the clear button visible.
            if (historyList == null || historyList.isEmpty()) {
                return;
            }
            historyAdapter.setNewData(historyList);
        } else {
            //没有数据就不显示删除 history 的控件；
            tvCleanHistory.setVisibility(View.GONE);
        }
    }

    private void setupTopics() {
        //1. 初始化控件必要参数
        topicAdapter = new SearchHistoryAdapter(this);
        topicRecyclerView.setAdapter(topicAdapter);
        topicRecyclerView.setLayoutManager(new FlowLayoutManager());
        topicRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(this, 10)));
        topicRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击推荐话题，跳转到话题详情页
                if (topicList == null || topicList.isEmpty()) {
                    return;
                }
                // Topic chips hold titles built from topicList in the same order, so one position
                // indexes both. A tap opens the topic's detail page by its AutoID instead of
                // searching.
                edit.setText(topicList.get(position).getTopicTitle());
                AppUtils.toTopicDetailActivity(SearchActivity.this, topicList.get(position).getAutoID());
            }
        });
        //2. 加载数据
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetRecommendTopicList");
        ApiRequestSender.getInstance().getRecommendTopicList(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // The response is used only if the activity is still alive and the call reports
                // success with a non-empty list.
                if (isFinishing()) {
                    return;
                }
                Logger.d("搜索界面推荐话题 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    TopicShowBean showBean = (TopicShowBean) response.getData();
                    if (showBean == null) {
                        return;
                    }
                    topicList = showBean.getOnlyOneData();
                    if (topicList == null || topicList.isEmpty()){
                        return;
                    }
                    // Only the titles go to the shared chip adapter; the ids stay in topicList for
                    // the click handler.
                    List<String> topics=new ArrayList<>();
                    for (int i = 0; i < topicList.size(); i++) {
                        topics.add(topicList.get(i).getTopicTitle());
                    }
                    topicAdapter.setNewData(topics);
                }
            }
        });
    }

    //搜索结果动态栏
    private void setupIndicator() {
        // Builds the tab strip once, on the first search. Adjust mode spreads the five titles
        // across the full width.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local indicator shadows the MagicIndicator field, and the field is used
                // again after the adapter is set.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4.0F);
                indicator.setLineHeight(UIUtil.dip2px(context, 2d));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title fades between gray and pink as the pager scrolls. Tapping it selects
                // that page, which also sets the type the next search uses.
                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pagerTitleView.setText(tabTitles[position]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow page scrolls and selections.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        // pagerAdapter exists only after the first search, so a screen closed without searching
        // skips the release.
        if (pagerAdapter != null) {
            //释放数据
            pagerAdapter.releaseData();
        }
        super.onDestroy();
    }

    private void clearHistory() {
        // Empties the stored value so that the next saveSearchHistory starts a new list.
        PreferenceUtils.putString(SearchActivity.this, "search_history", "");
        // historyList is null when nothing was stored at startup, and a fresh list gives the
        // adapter something to clear.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        // historyAdapter exists only when history was stored at startup.
        historyAdapter.setNewData(historyList);
        tvCleanHistory.setVisibility(View.GONE);
    }
}
