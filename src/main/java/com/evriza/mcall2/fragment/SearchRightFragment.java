/*
 * Builds a search-filter panel with an age range slider, a live-chat switch, two multi-select
 * grids filled from a server request, and an area picker that opens only for VIP type 1 users.
 * initView wires the slider and both grids, then requests the filter options. The first option
 * group in the response fills the cost grid and every later group fills the user-type grid. Each
 * grid click updates the item's isSelect flag and that grid's list of selected TypeIDs, with
 * TypeID "0" as an exclusive choice. Confirming posts the filter on EventBus, and cancel restores
 * the defaults.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.SearchPositionAdapter;
import com.evriza.mcall2.adapter.SearchPositionTabAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.entity.bean.SearchPositionBean;
import com.evriza.mcall2.entity.bean.SearchTxtBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.orhanobut.logger.Logger;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives area picker results through selected(), because showAreaDialog registers this fragment
 * as the dialog's listener.
 */
public class SearchRightFragment extends BaseFragment implements AreaPickerDialog.OnAreaSelectedListener {


    @BindView(R.id.sb_range)
    RangeSeekBar mSbRange;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_age_num)
    TextView mTvAgeNum;
    @BindView(R.id.sw_chat)
    SwitchButton mSwChat;
    @BindView(R.id.rv_free_list)
    RecyclerView mRvFreeList;
    @BindView(R.id.rv_user_list)
    RecyclerView mRvUserList;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    @BindView(R.id.layout_sure)
    LinearLayout mLayoutSure;

    private View rootView;
    private Context context;
    /**
     * Ids of the chosen province and city, where 0 means none chosen; resetFilter sets them back
     * to 0 and confirming sends them as strings.
     */
    private int provinceId;
    private int cityId;
    private final int requestCode = 104;
    private SearchPositionAdapter freeListAdapter;
    private SearchPositionTabAdapter userListAdapter;
    /**
     * TypeIDs of the selected cost items in click order; list2String joins them for the confirm
     * event.
     */
    private List<String> selectedCostTypeIds = new ArrayList<>();
    /**
     * TypeIDs of the selected user-type items, kept in step with the isSelect flags of the
     * user-type grid.
     */
    private List<String> selectedRoleTypeIds = new ArrayList<>();

    private void initView() {
        mSbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float minRange, float maxRange, boolean isFromUser) {
                // Casting truncates the float thumb values, so 24.7 and 35.2 become 24 and 35 and
                // show as "24-35".
                int startAge = (int) minRange;
                int endAge = (int) maxRange;
                Logger.d("滑动选择年龄 --- 左边 ---  " + startAge + " ----- 右边 ---- " + endAge);
                // When both thumbs sit on one value, a single age such as "30" is shown instead of
                // "30-30".
                if (startAge == endAge) {
                    mTvAgeNum.setText(startAge + "");
                } else {
                    mTvAgeNum.setText(startAge + "-" + endAge);
                }

                // The locals shadow the outer fields, so the qualified this is needed to store the
                // range that btn_sure reads later.
                SearchRightFragment.this.startAge = startAge;
                SearchRightFragment.this.endAge = endAge;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // The initial 18-80 range matches the defaults of the startAge and endAge fields.
        mSbRange.setProgress(18.0F, 80.0F);
        mSwChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // The adapters must exist before loadSearchPositions runs, because its response callback
        // adds items to them.
        initRecyclerViews();
        loadSearchPositions();
    }


    /**
     * 获取搜索条件信息
     */
    private void loadSearchPositions() {
        Map<String, String> map = new HashMap<>();
        // The request names the option source through the Constants.controlName key.
        map.put(Constants.controlName, "SearchUserOptionColumn");
        ApiRequestSender.getInstance().getSearchPosition(map, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("----  获取搜索条件 ---- " + response.toString());
                // Only a successful response fills the grids; errors are left to the base
                // subscriber.
                if (response.isReturnStatus()) {
                    SearchPositionBean searchPositionBean = (SearchPositionBean) response.getData();
                    if (searchPositionBean != null) {
                        List<SearchPositionBean.OnlyOneDataBean> onlyOneData = searchPositionBean.getOnlyOneData();
                        // The group index picks the grid: index 0 goes to the cost grid, and any
                        // later groups are all appended to the user-type grid, so two later groups
                        // end up merged there.
                        for (int i = 0; i < onlyOneData.size(); i++) {
                            List<SearchPositionBean.OnlyOneDataBean.ItemBean> item = onlyOneData.get(i).getItem();
                            if (i == 0) {
                                freeListAdapter.addData(item);
                            } else {
                                userListAdapter.addData(item);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 初始化资费与用户类型列表
     */
    private void initRecyclerViews() {
        /******************************** 资费 --- 数据 RecyclerView  ********************************/

        mRvFreeList.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        freeListAdapter = new SearchPositionAdapter(context);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 25, true);
        mRvFreeList.addItemDecoration(decoration);
        mRvFreeList.setAdapter(freeListAdapter);
        freeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's isSelect flag is the source of truth for whether this click
                // selects or deselects.
                SearchPositionBean.OnlyOneDataBean.ItemBean itemBean = (SearchPositionBean.OnlyOneDataBean.ItemBean) adapter.getData().get(position);
                // Clicking a selected item clears its flag and removes the first matching TypeID
                // from the selection list.
                if (itemBean.getIsSelect() == 1) {
                    itemBean.setIsSelect(0);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (!selectedCostTypeIds.isEmpty())
                            if (itemBean.getTypeID().equals(selectedCostTypeIds.get(i))) {
                                selectedCostTypeIds.remove(i);
                                break;
                            }
                    }
                } else {
                    // TypeID "0" is exclusive: picking it clears every other selection and flag in
                    // this grid, and then it is added below as the only entry.
                    if ("0".equals(itemBean.getTypeID())) {
                        selectedCostTypeIds.clear();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            ((SearchPositionBean.OnlyOneDataBean.ItemBean) adapter.getData().get(i)).setIsSelect(0);
                        }
                        freeListAdapter.notifyDataSetChanged();
                    } else {
                        // Picking any other item drops "0" from the list and unticks its cell, so
                        // a list of [0] becomes [3] after a click on item 3.
                        int indexOf = selectedCostTypeIds.indexOf("0");
                        if (indexOf >= 0) {
                            selectedCostTypeIds.remove(indexOf);
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                SearchPositionBean.OnlyOneDataBean.ItemBean itemBeanX = (SearchPositionBean.OnlyOneDataBean.ItemBean) adapter.getData().get(i);
                                if ("0".equals(itemBeanX.getTypeID())) {
                                    itemBeanX.setIsSelect(0);
                                    freeListAdapter.notifyItemChanged(i, itemBeanX);
                                    break;
                                }
                            }
                        }
                    }
                    // Both select branches reach this step, so the clicked id is appended after
                    // any clearing has been done.
                    selectedCostTypeIds.add(itemBean.getTypeID());
                    itemBean.setIsSelect(1);
                }
                // Redraws the clicked cell, passing the item as the payload.
                freeListAdapter.notifyItemChanged(position, itemBean);
                Logger.d("选中的数据 ---   资费 ---- " + new Gson().toJson(selectedCostTypeIds));
                Logger.d("选中的数据 ---   资费 ---- " + list2String(selectedCostTypeIds));
            }
        });


        /******************************** 用户类型 --- 数据 RecyclerView  ********************************/

        mRvUserList.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        userListAdapter = new SearchPositionTabAdapter(context);
        GridSpacingDecoration userListDecoration = new GridSpacingDecoration(3, 25, true);
        mRvUserList.addItemDecoration(userListDecoration);
        mRvUserList.setAdapter(freeListAdapter);
        mRvUserList.setAdapter(userListAdapter);
        // Applies the same selection rules as the cost grid, but to selectedRoleTypeIds and the
        // user-type adapter.
        userListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPositionBean.OnlyOneDataBean.ItemBean itemBean = (SearchPositionBean.OnlyOneDataBean.ItemBean) adapter.getData().get(position);
                if (itemBean.getIsSelect() == 1) {
                    itemBean.setIsSelect(0);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (!selectedRoleTypeIds.isEmpty())
                            if (itemBean.getTypeID().equals(selectedRoleTypeIds.get(i))) {
                                selectedRoleTypeIds.remove(i);
                                break;
                            }
                    }
                } else {
                    if ("0".equals(itemBean.getTypeID())) {
                        selectedRoleTypeIds.clear();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            ((SearchPositionBean.OnlyOneDataBean.ItemBean) adapter.getData().get(i)).setIsSelect(0);
                        }
                        userListAdapter.notifyDataSetChanged();
                    } else {
                        int indexOf = selectedRoleTypeIds.indexOf("0");
                        if (indexOf >= 0) {
                            selectedRoleTypeIds.remove(indexOf);
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                SearchPositionBean.OnlyOneDataBean.ItemBean itemBeanX = (SearchPositionBean.OnlyOneDataBean.ItemBean) adapter.getData().get(i);
                                if ("0".equals(itemBeanX.getTypeID())) {
                                    itemBeanX.setIsSelect(0);
                                    userListAdapter.notifyItemChanged(i, itemBeanX);
                                    break;
                                }
                            }
                        }
                    }
                    selectedRoleTypeIds.add(itemBean.getTypeID());
                    itemBean.setIsSelect(1);
                }
                userListAdapter.notifyItemChanged(position, itemBean);
                Logger.d("选中的数据 ---  用户类型 ---- " + new Gson().toJson(selectedRoleTypeIds));
                Logger.d("选中的数据 ---  用户类型 ---- " + list2String(selectedRoleTypeIds));
            }
        });

    }


    private void showAreaDialog() {
        AreaPickerDialog areaDialog = new AreaPickerDialog(context);
        String provinceParentId = "";
        String cityId = "";
        // The stored ids are preselected only when both the province and city labels are
        // non-empty; otherwise empty strings are passed.
        if (!(TextUtils.isEmpty(mTvProvince.getText().toString()) || TextUtils.isEmpty(mTvCity.getText().toString()))) {
            // The local cityId shadows the field, which is why both ids are read through this.
            provinceParentId = String.valueOf(this.provinceId);
            cityId = String.valueOf(this.cityId);
        }
        areaDialog.showDialog("选择地区", provinceParentId, cityId);
        areaDialog.setOnSelectingListener(this);
    }



    /**
     * 重置
     */
    private void resetFilter() {
        selectedCostTypeIds.clear();
        selectedRoleTypeIds.clear();
        // Resetting the flags as well as the id lists keeps the grids and the lists consistent.
        for (SearchPositionBean.OnlyOneDataBean.ItemBean itemBean : freeListAdapter.getData()) {
            itemBean.setIsSelect(0);
        }
        for (SearchPositionBean.OnlyOneDataBean.ItemBean itemBean : userListAdapter.getData()) {
            itemBean.setIsSelect(0);
        }
        freeListAdapter.notifyDataSetChanged();
        userListAdapter.notifyDataSetChanged();
        // The area is cleared only for VIP type 1 users, the only ones who can open the picker;
        // other users keep their current labels and ids.
        if (User.getInstance().getVipType() == 1) {
            mTvProvince.setText("请选择省份");
            mTvCity.setText("请选择城市");
            provinceId = 0;
            cityId = 0;
        }
        // Moving the slider back to 18-80 restores the defaults that btn_sure reads.
        mSbRange.setProgress(18, 80);
        mSwChat.setChecked(false);
    }


    public static SearchRightFragment newInstance() {
        SearchRightFragment searchRightFragment = new SearchRightFragment();
        return searchRightFragment;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Joins the items with commas and no trailing comma, so [2, 5, 7] gives "2,5,7" and an empty
     * list gives an empty string.
     */
    public String list2String(List<String> list) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            sb.append(i == list.size() - 1 ? list.get(i) : list.get(i) + ",");

        }
        return sb.toString();
    }

    @OnClick({R.id.layout_area, R.id.btn_cancel, R.id.btn_sure,R.id.tv_goto_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_area:
                // VIP type 1 opens the picker and breaks; any other type falls through to the
                // tv_goto_vip case.
                if (User.getInstance().getVipType() == 1) {
                    showAreaDialog();
                    break;
                }
                // 非VIP用户跳转开通VIP
            case R.id.tv_goto_vip:
                VipOpenActivity.openVipActivity(context,true);
                break;
            case R.id.btn_cancel:
                resetFilter();
                break;
            // Lists with nothing selected are sent as empty strings, and an area that was never
            // picked is sent as "0".
            case R.id.btn_sure:
                //发送筛选数据提交
                SearchTxtBean bean = new SearchTxtBean.Build()
                        .startAge(String.valueOf(startAge))
                        .endAge(String.valueOf(endAge))
                        .isLiveUser(mSwChat.isChecked() ? "1" : "0")
                        .callCostTypeID(list2String(selectedCostTypeIds))
                        .roleTypeTypeID(list2String(selectedRoleTypeIds))
                        .atProvinces(String.valueOf(provinceId))
                        .atCities(String.valueOf(cityId))
                        .create();

                // Subscribers of MessageEvent receive the tag "close_menu" together with the
                // filter bean.
                EventBus.getDefault().post(new MessageEvent("close_menu", bean));
                break;
        }

    }

    /**
     * These defaults match the slider's initial 18-80 range, and onRangeChanged overwrites them.
     */
    private int startAge = 18;
    private int endAge = 80;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the host activity and used for the adapters, the dialog and
        // the VIP screen.
        context = getActivity();
        // The layout is inflated with no parent, so it is not attached to the container here.
        rootView = LayoutInflater.from(context).inflate(R.layout.search_right_fragment, null);
        // Views must be bound before initView, because it uses mSbRange, mSwChat and both
        // lists.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void selected(AreaPickerDialog areaDialog) {
        // The picked area is applied only when the dialog was confirmed; cancelling leaves the
        // labels and ids unchanged.
        if (areaDialog.isConfirm()) {
            String provinceTxt = areaDialog.getProvinceTxt();
            mTvProvince.setText(provinceTxt);
            String cityTxt = areaDialog.getCityTxt();
            mTvCity.setText(cityTxt);
            provinceId = areaDialog.getProvinceId();
            cityId = areaDialog.getCityId();
        }
    }
}
