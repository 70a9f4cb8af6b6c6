/*
 * Lets the user choose the hours of one weekday in which calls are answered, and sends them to the
 * server. Hours come from the dial view and from the "allList" intent extra. Each change goes
 * through SpliceTimeUtils, whose list of time ranges is split into grids of nine inside a
 * ViewPager, with a row of dots marking the current page. Deleting a range removes its hours from
 * the dial and rebuilds the pages, and a RoundEvent on EventBus triggers the same rebuild. The
 * confirm button sends the week (or "-1" when synced to every day) and the joined time string; on
 * success it posts the shared SetCallTimeEvent and closes.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.InflaterBaseAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.CallTimeBean;
import com.evriza.mcall2.entity.event.CancelMcallEvent;
import com.evriza.mcall2.entity.event.RoundEvent;
import com.evriza.mcall2.entity.event.SetCallTimeEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.SpliceTimeUtils;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.RoundMenuView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetRoundTimeActivity extends MCallFragmentActivity implements
		View.OnClickListener {

	/* *************************************************
	 * VIEW
	 */
	private RoundMenuView roundMenu;
	private LinearLayout callTimeLayout;
	private Button sureButton;
	private TextView weekTimeText;
	private TextView syncText;
	private TextView leftTimeText;
	private LinearLayout dotLayout;
	private List<View> pageViews;
	private View centerView;
	private ViewPager viewPager;
	/* *************************************************
	 * VAR
	 */
	private List<Map<String, Set<Integer>>> listMap;
	private Set<Integer> numSet;
	private Boolean syncEveryDay = false;
	private String weekName = "";
	private LayoutInflater inflater;
	private CancelMcallEvent cancelEvent;
	private SetCallTimeEvent callTimeEvent;
	private String week;
	private String weekToSend;
	/**
	 * Set only in applySelectedTimes; no shown code reads it.
	 */
	private Set<Integer> splitSet;
	private Context context;
	/**
	 * Saved time settings from the "allList" extra; applySelectedTimes uses the first entry whose
	 * weekDate matches the end of week.
	 */
	private List<CallTimeBean.OnlyOneDataBean> allList;
	public final int ONE = 1;
	public final String NO_WEEK = "-1";
	public final int HOURS_PER_DAY = 24;
	public final int ZERO = 0;
	/**
	 * Never assigned in the shown code, so it keeps the int default 0 and updateFullTimeLabel
	 * takes the refresh branch.
	 */
	private int fullTimeFlag;
	/* **************************分页************************ */
	private int pageCount = 0;
	private int pageSize = 9;
	private int currentPage = 0;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		immersionBar.statusBarDarkFont(true).init();
		initTitleBar();
		// Runs before initData reads the "week" extra, so week, and therefore weekToSend, is still
		// null here; requestSetCallTime then falls through to sending week.
		weekToSend = week;
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(this);
		roundMenu = (RoundMenuView) findViewById(R.id.iv_roundmenu);
		callTimeLayout = (LinearLayout) findViewById(R.id.ll_calltime);
		leftTimeText = (TextView) findViewById(R.id.tv_calltime_left);
		callTimeLayout.setVisibility(View.GONE);
		weekTimeText = (TextView) findViewById(R.id.tv_weektime);
		syncText = (TextView) findViewById(R.id.txt_sync);
		syncText.setOnClickListener(this);
		centerView = findViewById(R.id.v_center);
		centerView.setOnClickListener(this);
		inflater = LayoutInflater.from(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		dotLayout = (LinearLayout) findViewById(R.id.ll_dot);

	}

	/**
	 * 显示页面
	 */
	private void showPages(List<Map<String, Set<Integer>>> listMap) {
		if (listMap == null) { return; }
		// 计算页数
		pageCount = (int) Math.ceil(listMap.size() * 1.0 / pageSize);
		Log.d(TAG, "pageCount==" + pageCount);

		pageViews = new ArrayList<View>();
		pageViews.clear();
		for (int i = 0; i < pageCount; i++) {
			MyNoLineGridView gridView = (MyNoLineGridView) View.inflate(
					context, R.layout.roundtime_gridview, null);

			// Every grid shares the same list object and gets only its page index, so each adapter
			// slices its own nine-item window from it.
			gridView.setAdapter(new RoundTimeAdapter(this, listMap, i,
					pageSize));
			pageViews.add(gridView);
		}

		// A new adapter replaces the old pages as a whole instead of updating them, so the dots
		// must be rebuilt to match the new pageCount.
		viewPager.setAdapter(new PageAdapter(pageViews));
		setOvalLayout();
	}

	class PageAdapter extends PagerAdapter {

		private List<View> pages;

		public PageAdapter(List<View> pages) {
			this.pages = pages;
		}

		// 销毁position位置的界面
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		// 获取当前窗体界面数
		@Override
		public int getCount() {
			if (pages == null) { return 0; }
			return pages.size();
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The stored page view itself is the key object returned here, which is why
			// isViewFromObject can compare by identity.
			container.addView(pages.get(position));

			return pages.get(position);
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

	/**
	 * 刷新时间选择
	 * 
	 * @param setSet
	 *            刷新拼接
	 */
	private void refreshSelection(Set<Integer> setSet) {
		SpliceTimeUtils.removeElement(setSet);
		Log.d(TAG, "numSet==" + setSet.toString());
		String splitStringTime = SpliceTimeUtils.jointData(setSet);
		Log.d(TAG, splitStringTime + "拼接好的时间");
		listMap = SpliceTimeUtils.getListMap();
		// Pages are rebuilt only for a non-empty list, so an empty selection leaves the previous
		// grids showing; onEventMainThread calls showPages again without this check.
		if (listMap != null && listMap.size() > 0) {
			showPages(listMap);
		}
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText("设置接听时段");
		imgLeft = (ImageView) findViewById(R.id.img_left);
		imgLeft.setVisibility(View.VISIBLE);
		imgLeft.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		cancelEvent = new CancelMcallEvent();
		callTimeEvent = new SetCallTimeEvent();
		numSet = new TreeSet<>();
		week = getIntent().getStringExtra("week");
		// Must run after initViews, because it writes to weekTimeText and later steps use
		// roundMenu and leftTimeText.
		weekName = number(week);
		weekTimeText.setText(weekName + "接听时间段");
		allList = (List<CallTimeBean.OnlyOneDataBean>) getIntent()
				.getSerializableExtra("allList");
		handleWeekIntent();
		updateFullTimeLabel();
	}

	/**
	 * 处理星期的intent传值
	 */
	private void handleWeekIntent() {
		if (!TextUtils.isEmpty(week)) {
			int mWeek = Integer.valueOf(week);
			Log.d(TAG, "mWeek==" + mWeek);
			callTimeEvent.setWeeks(mWeek);
		}
		if (allList != null && allList.size() > 0) {
			applySelectedTimes();
		}
	}

	/**
	 * 应用已选时段，亮色显示并回显
	 */
	private void applySelectedTimes() {
		for (CallTimeBean.OnlyOneDataBean objectBean : allList) {
			String weekDate = objectBean.getWeekDate();
			// endsWith matches weekDate against the tail of the week string, e.g. week "3" with
			// weekDate "3"; the loop stops at the first match.
			if (!week.endsWith(weekDate)) {continue;}
			String seTime = objectBean.getSeTime();
			if (!TextUtils.isEmpty(seTime)) {
				splitSet = SpliceTimeUtils.split(seTime, numSet);
				numSet = SpliceTimeUtils.split(seTime, numSet);
			}
			break;
		}
		// The dial is updated even when no entry matched, and then shows whatever numSet holds,
		// which is the empty TreeSet from initData.
		roundMenu.setNumSet(numSet);
		roundMenu.invalidate();
		refreshSelection(numSet);
	}

	/**
	 * 更新"全天可通话"文字提示
	 */
	private void updateFullTimeLabel() {
		// 初始已选时段全天满勾中，显示全天可通话
		if (ONE == fullTimeFlag) {
			leftTimeText.setText("全天可通话");
		} else {
			refreshSelection(numSet);
		}
	}

	/**
	 * 收集已选时段
	 */
	private String collectSelectedTimes() {
		Set<Integer> selectedHours = roundMenu.getNumSet();
		SpliceTimeUtils.removeElement(selectedHours);
		callTimeEvent.setSet(selectedHours);
		// Exactly 24 selected hours mark the day as full time and 0 hours clear the flag; any
		// other count leaves isfulltime as it was.
		if (selectedHours.size() == HOURS_PER_DAY) {
			callTimeEvent.setIsfulltime(1);
		}
		if (selectedHours.size() == ZERO) {
			callTimeEvent.setIsfulltime(0);
		}
		return SpliceTimeUtils.getSplitStringTime(selectedHours);
	}

	public String number(String month) {
		// Integer.valueOf throws NumberFormatException on null or non-numeric input; any value
		// other than 0 to 6 returns the empty string, so the title then reads without a day name.
		int Month = Integer.valueOf(month);
		String Week = "";
		switch (Month) {
		case 0:
			Week = "周日";
			break;
		case 1:
			Week = "周一";
			break;
		case 2:
			Week = "周二";
			break;
		case 3:
			Week = "周三";
			break;
		case 4:
			Week = "周四";
			break;
		case 5:
			Week = "周五";
			break;
		case 6:
			Week = "周六";
			break;
		}
		return Week;

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_sure: // 确认按钮
			requestSetCallTime();
			break;

		case R.id.txt_sync: // 同步到每天
		// The sync label and the center view of the dial do the same thing: flip between this
		// weekday and every day.
		case R.id.v_center:
			setToggle();
			break;

		case R.id.img_left:// 返回
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_phonetime2);
		context = this;
		// Registered before initViews and initData so that RoundEvent posts can reach this screen
		// from the start; onDestroy unregisters it.
		EventBus.getDefault().register(this); // 注册EventBus
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this); // 反注册EventBus
		super.onDestroy();
	}

	/**
	 * EventBus的事件回调
	 * 
	 * @param event
	 *            事件
	 */
	@Subscribe
	public void onEventMainThread(RoundEvent event) {
		Log.d(TAG, "event");
		Set<Integer> set = event.getSet();
		SpliceTimeUtils.removeElement(set);
		refreshSelection(set);
		listMap = SpliceTimeUtils.getListMap();
		// Called even when the list is empty, so deleting the last range leaves zero pages and an
		// empty dot row.
		showPages(listMap);
	}

	/**
	 * 提交选择的接听时段
	 */
	public void requestSetCallTime() {

		showLoadingDialog(true);
		String timeStr = collectSelectedTimes();
		Map<String, String> params = new HashMap<String, String>();
		params.clear();
		params.put(Constants.controlName, "SetUserServiceTime");
		// When syncEveryDay is on, weekToSend is "-1" and the request applies to all days through
		// setConcordance; otherwise it uses the single week through setWeek.
		if (NO_WEEK.equals(weekToSend)) {
			params.put("w", weekToSend);
			callTimeEvent.setConcordance(weekToSend);
		} else {
			params.put("w", week);
			callTimeEvent.setWeek(week);
		}
		if (TextUtils.isEmpty(timeStr)) { // 清空接听时段
			// An empty joined string is sent as "-1" to clear the hours for that day.
			params.put("t", "-1");
			callTimeEvent.setShowTime("");
		} else {
			params.put("t", timeStr);
			callTimeEvent.setShowTime(timeStr);
		}
		ApiRequestSender.getInstance().setUserServiceTime(
				params,
				new ResultSubscriber() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						hideLoadingDialog();
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						super.onNext(baseResponse);
						// If the activity is already closing, the response is dropped without
						// hiding the dialog.
						if (isFinishing()) { return; }
						Logger.d("设置通话时段 --- " + baseResponse.toString());
						// The event is posted and the screen closed only on a success status; the
						// dialog is hidden in both cases.
						if (baseResponse.isReturnStatus()) {
							EventBus.getDefault().post(callTimeEvent);
							finish();
						}
						hideLoadingDialog();
					}

				});
	}

	/* *******************DOT*********************** */
	/**
	 * 生成点
	 */
	public void setOvalLayout() {
		dotLayout.removeAllViews();
		Log.d(TAG, "pageCount==" + pageCount);
		// 循环加入点点
		for (int i = 0; i < pageCount; i++) {
			View dotView = inflater.inflate(R.layout.dot, null);
			dotLayout.addView(dotView);
		}
		// setAdapter has just moved the pager back to its first page.
		currentPage = 0;
		int childCount = dotLayout.getChildCount();
		Log.d(TAG, "getChildCount==" + childCount);
		// With no pages the method returns before the listener is replaced.
		if (childCount == 0) {return;}
		// A single page hides its only dot; otherwise the first dot is highlighted to match page
		// 0.
		if (pageCount == 1) {
			dotLayout.getChildAt(0).findViewById(R.id.v_dot)
					.setVisibility(View.GONE);
		} else {
			// 默认显示第一页
			dotLayout.getChildAt(0).findViewById(R.id.v_dot)
					.setBackgroundResource(R.drawable.dot_selected);

		}

		// 设置viewPager的滑动监听
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {// 页卡切换监听

					@Override
					public void onPageSelected(int position) {
						// Resets the dot recorded in currentPage before highlighting the new one,
						// so exactly one dot stays selected while currentPage stays in step.
						dotLayout.getChildAt(currentPage)
								.findViewById(R.id.v_dot)
								.setBackgroundResource(R.drawable.dot_normal);
						dotLayout.getChildAt(position)
								.findViewById(R.id.v_dot)
								.setBackgroundResource(R.drawable.dot_selected);
						currentPage = position;
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {}

					@Override
					public void onPageScrollStateChanged(int arg0) {}
				});

	}

	/**
	 * 同步到每天
	 */
	public void setToggle() {
		// Each call flips the flag, so weekToSend alternates between "-1" and week; the label text
		// stays fixed and only its selected state changes.
		if (true == syncEveryDay) {
			weekToSend = week;
			syncEveryDay = false;

		} else {
			weekToSend = NO_WEEK;
			syncEveryDay = true;
		}

		syncText.setText("同步到每天");
		syncText.setSelected(syncEveryDay);
	}

	// 对应页码的Adapter
	public class RoundTimeAdapter extends InflaterBaseAdapter {
		private LayoutInflater itemInflater;
		List<Map<String, Set<Integer>>> listMap;
		private Context context;
		private int pageSize;
		private int pageIndex;
		private String TAG = "RoundTimeAdapter";
		private Set<Integer> selectedSet;

		public RoundTimeAdapter(Context context,
				List<Map<String, Set<Integer>>> listMap, int pageIndex,
				int pageSize) {
			super(context);
			itemInflater = LayoutInflater.from(context);
			this.listMap = listMap;
			this.context = context;
			this.pageIndex = pageIndex;
			this.pageSize = pageSize;
		}

		@Override
		public int getCount() {
			// Shows a full page of 9 unless the list ends inside this page, e.g. 20 ranges on page
			// 2: 20 > 27 is false, so 20 - 18 = 2 items.
			return listMap.size() > (pageIndex + 1) * pageSize ? pageSize
					: (listMap.size() - pageIndex * pageSize);
		}

		@Override
		public Object getItem(int i) {
			return listMap.get(i + pageIndex * pageSize);
		}

		@Override
		public long getItemId(int i) {
			return i + pageIndex * pageSize;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = itemInflater.inflate(R.layout.roundtime_item,
						parent, false);
				viewHolder = new ViewHolder();
				viewHolder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);
				viewHolder.deleteButton = (ImageView) convertView
						.findViewById(R.id.iv_delete);
				viewHolder.deleteButton.setOnClickListener(viewHolder);
				viewHolder.timeText.setOnClickListener(viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Turns the grid position into an index in the shared list, e.g. position 1 on page 1
			// becomes 10.
			int pos = position + pageIndex * pageSize;
			Log.d(TAG, "pos==" + pos);
			if (listMap != null) {
				Log.d(TAG, "listMap==" + listMap.size());
				viewHolder.setPosition(pos);

				Map<String, Set<Integer>> onceMap = listMap.get(pos);
				if (onceMap != null) {

					for (Map.Entry<String, Set<Integer>> entry : onceMap
							.entrySet()) {
						Logger.d("key==" + entry.getKey() + "and value= "
								+ entry.getValue());
						// Each map holds one range label keyed to its hours; if there were more
						// entries, the last one would win. Spaces are dropped only for display.
						viewHolder.timeText.setText(entry.getKey().replace(" ",
								""));

						// Each rendered row overwrites the event's time, so it holds the key of
						// the last row drawn.
						callTimeEvent.setTime(entry.getKey());
					}
				}
			}

			return convertView;
		}

		public void notifyDataChanged(List<Map<String, Set<Integer>>> listMap) {

			this.listMap = listMap;
			notifyDataSetChanged();

		}

		class ViewHolder implements View.OnClickListener {

			public TextView timeText;
			public ImageView deleteButton;
			private int position;

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.iv_delete:
					// position is the absolute list index set in getView, not the index within
					// this page.
					Map<String, Set<Integer>> map = listMap.get(position);
					for (Map.Entry<String, Set<Integer>> entry : map
							.entrySet()) {
						Log.d(TAG, "key==" + entry.getKey() + "and value= "
								+ entry.getValue());
						// The hours of the range being deleted; with several entries the last one
						// would be used.
						selectedSet = entry.getValue();
					}
					Iterator<Integer> iterator = selectedSet.iterator();
					Set<Integer> menuSet = roundMenu.getNumSet();
					SpliceTimeUtils.removeElement(menuSet);

					while (iterator.hasNext()) {
						Integer next = iterator.next();
						if (menuSet.contains(next)) {
							Log.d(TAG, "包含==" + next);
							// Hours of the deleted range that are not in the dial's set are only
							// logged.
							menuSet.remove(next);
						} else {
							Log.d(TAG, "不包含==" + next);
						}
					}
					roundMenu.setNumSet(menuSet);
					roundMenu.invalidate();
					// This removes from the same list object the activity passed in, so the
					// activity's listMap shrinks too.
					listMap.remove(position);
					notifyDataChanged(listMap);
					// Rebuilding all pages also reduces the page count, e.g. from 10 ranges to 9
					// the pager goes from two pages to one and its dot is hidden.
					showPages(listMap);
					break;
				}
			}

			public void setPosition(int pos) {
				this.position = pos;
			}

		}
	}

}
