/*
 * Shows one user's profile page and fills it from a sticky MUserBean that arrives on the EventBus
 * after onCreateView registers the fragment. The event handler stores the profile in userInfo,
 * compares it with the logged-in User to set isSelf and the click tag, and then bindUserInfo fills
 * every section of the inflated layout. Each show* helper reads userInfo, finds its views in
 * rootView, and switches rows between data and a placeholder; specialist roles skip the height,
 * salary, emotion-state, accent and impression rows. Clicks go to one onClick, which opens the
 * album, gift, evaluation, call-time and mount screens. On the viewer's own profile it can also
 * load a specialty list from the API into a selection dialog.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.FriendEvaluateActivity;
import com.evriza.mcall2.activity.HorseMallActivity;
import com.evriza.mcall2.activity.LightGiftAllActivity;
import com.evriza.mcall2.activity.SetMyCallTimeActivity;
import com.evriza.mcall2.adapter.GiftAdapter2;
import com.evriza.mcall2.adapter.HorseAdapter;
import com.evriza.mcall2.adapter.TopicTagAdapter;
import com.evriza.mcall2.adapter.PhotoAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.evriza.mcall2.view.recycleViewDecoration.SpaceItemDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from getContext() in onCreateView and used for every adapter, layout manager and
     * activity launch; it is null until the view has been created.
     */
    private Context context;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * The profile being shown. Only onEventMainThread sets it, so onClick and bindUserInfo return
     * early while it is still null.
     */
    private MUserBean userInfo;
    /**
     * Inflated layout that every show* helper searches with findViewById, so binding depends on
     * onCreateView having run.
     */
    private View rootView;
    /**
     * The decorations are created lazily and kept in fields, so binding the same views again on a
     * later event does not stack a second round of spacing.
     */
    GridSpacingDecoration horseDecoration;
    /**
     * One instance is shared by rv_special, rv_impress and rv_accent, and only the helper that
     * finds it null adds it. bindUserInfo calls showHobby first, so rv_special is the list that
     * receives it.
     */
    SpaceItemDecoration gridDecoration;
    SpaceItemDecoration photoDecoration;
    /**
     * Set to true in onEventMainThread when the profile's user ID matches the logged-in user. It
     * gates owner-only actions such as the specialty dialog and editing one's own call time.
     */
    private boolean isSelf;
    /**
     * Holds "myinfo" for the viewer's own profile and "user_info" otherwise; onClick passes it as
     * the tag to AppUtils.mobclickAgent.
     */
    private String sourceTag;

    @Override
    protected void loadData() {

    }

    /**
     * Single handler for every view registered with this fragment as its listener; the view id
     * picks the target screen.
     */
    @Override
    public void onClick(View v) {
        // Views can be tapped before the sticky profile arrives, and without a profile there is no
        // user ID to open any screen for.
        if (userInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_hoby:
            case R.id.img_hoby_more:
                // Only the owner can edit specialties, so a tap on the hobby row from any other
                // viewer does nothing.
                if (isSelf) {
                    showSpecialtyDialog();
                }
                break;
            case R.id.rl_photo:
            case R.id.img_photo_more:
                AppUtils.mobclickAgent(context, sourceTag, "相册");
                AppUtils.toFriendPhotoActivity(context, userInfo.getUserID(), userInfo.getRoleID());
                break;
            case R.id.rl_gift:
            case R.id.img_gift_more://全部礼物

                // Both kinds of viewer open the same gift screen; only the label passed with the
                // tag differs.
                AppUtils.mobclickAgent(context, sourceTag, isSelf ? "礼物" : "收到的礼物");
                LightGiftAllActivity.openLightGiftActivity(context, userInfo);
                break;

            case R.id.rl_evaluation:
            case R.id.img_evaluation_more:
                AppUtils.mobclickAgent(context, sourceTag, isSelf ? "评价" : "好评率");
                Intent friendEvaluateIntent = new Intent();
                friendEvaluateIntent.setClass(context, FriendEvaluateActivity.class);
                // The evaluation screen receives the profile's user ID under the extra "key_num".
                friendEvaluateIntent.putExtra("key_num", userInfo.getUserID());
                friendEvaluateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(friendEvaluateIntent);

                break;
            case R.id.txt_callstatus_info:
            case R.id.img_callstatus_more://状态更多
                // The owner opens the call-time activity with no extras. Other viewers open the
                // same activity with the viewed user's ID and isShow set to true.
                if (isSelf) {
                    AppUtils.mobclickAgent(context, sourceTag, "通话时段");
                    openSetCallTime();
                } else {
                    AppUtils.mobclickAgent(context, sourceTag, "通话时间");
                    openSetCallTimeForUser();
                }

                break;

            case R.id.btn_toHorseMall:
                HorseMallActivity.openHorseListActivity(context, false, userInfo);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Paired with the register() in onCreateView, so a view made again registers anew and
        // gets the sticky profile bound to it.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
    }

    /**
     * The arguments bundle is empty because the profile reaches the fragment through the sticky
     * event instead.
     */
    public static UserInfoFragment newInstance() {

        Bundle args = new Bundle();

        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root are not applied from
        // container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.user_info_fragment, null);
        ButterKnife.bind(this, rootView);
        context = getContext();
        // Registering comes last because EventBus hands over a pending sticky MUserBean during
        // register. That runs bindUserInfo, which needs rootView and context to be set already.
        EventBus.getDefault().register(this);
        return rootView;
    }


    /**
     * Because the subscription is sticky, a profile posted before this fragment existed still
     * arrives on registration. MAIN mode keeps all the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MUserBean event) {
        userInfo = event;
        // Expects a non-null user ID on the event. The else branch changes only sourceTag and
        // leaves isSelf as it was.
        if (userInfo.getUserID().equals(User.getInstance().getUserId())) {
            isSelf = true;
            sourceTag = "myinfo";
        } else {
            sourceTag = "user_info";
        }
        bindUserInfo();

    }

    private void bindUserInfo() {

        if (userInfo == null) {
            return;
        }
        // showHobby runs ahead of showImpress and showAccent, so it is the helper that attaches
        // the shared gridDecoration.
        showHobby();

        // For specialist roles, the rows that do not apply are hidden outright instead of being
        // filled, and the tip header then depends only on education.
        if (AppUtils.isSpecialist(userInfo.getRoleID()))
        {//专家
            rootView.findViewById(R.id.rl_height).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_money).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_emotionstate).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_accent).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_impress).setVisibility(View.GONE);
            updateUserTipVisibility(true);
        }
        else
        {
            showImpress();

            showAccent();

            showHeight();

            showMonthSalary();

            showEmotionState();

            updateUserTipVisibility(false);
        }
        // Education, the call statistics, evaluations, mounts, gifts and photos are bound for
        // every role.
        showEducation();

        showAnswerTime();//应答时间
        showCallDuration();//通话时长
        showMissingRate();//漏接率
        showFreeTime();//空闲时间

        showEvaluationInfo();//评价
        showHorses();//座驾

        showGifts();//礼物

        showPhotos();//相册

        rootView.findViewById(R.id.tv_call_info).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_call_info).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rl_callstatus).setVisibility(View.VISIBLE);
        //普通用户不显示通话时间如果是自己则全部显示
        if (!User.getInstance().isCanUserAll()&&!isSelf&&(userInfo.getRoleID() == 7 || userInfo.getRoleID() == 2)) {
            rootView.findViewById(R.id.tv_call_info).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_call_info).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_callstatus).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.tv_call_info).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_call_info).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_callstatus).setVisibility(View.VISIBLE);
        }

        // The bottom divider is shown only on other users' profiles.
        rootView.findViewById(R.id.view_BottomLine).setVisibility(isSelf?View.GONE:View.VISIBLE);


    }

    /**
     * 个人提示
     *
     * @param isSpecialist true 专家
     */
    private void updateUserTipVisibility(boolean isSpecialist) {
        // The tv_user header stays visible when at least one row under it has data. For
        // specialists only education counts. Otherwise a non-zero height, a positive salary, a
        // positive emotion state, or an education ID other than 0 or 1 keeps it visible. For
        // example, height 0, salary 0, emotion 0 and education 1 hide it.
        TextView tv_user = (TextView) rootView.findViewById(R.id.tv_user);
        boolean isHide = true;
        if (isSpecialist) {

            if (!(userInfo.getEducateID() == 1 || userInfo.getEducateID() == 0)) {
                isHide = false;
            }

        } else {

            if (userInfo.getHeight() != 0 || userInfo.getMonthSalary() > 0 || userInfo.getEmotionState() > 0) {
                isHide = false;
            } else if (!(userInfo.getEducateID() == 1 || userInfo.getEducateID() == 0)) {
                isHide = false;
            }

        }
        tv_user.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 展示身高
     */
    private void showHeight() {
        LinearLayout rl_height = (LinearLayout) rootView.findViewById(R.id.rl_height);
        TextView txt_height = (TextView) rootView.findViewById(R.id.txt_height);
        // A height of 0 is treated as unset; the placeholder text is written even though the row
        // is then hidden.
        if (userInfo.getHeight() == 0) {
            txt_height.setText("暂无");
            rl_height.setVisibility(View.GONE);
        } else {
            rl_height.setVisibility(View.VISIBLE);
            txt_height.setText(userInfo.getHeight() + "cm");
        }
    }

    /**
     * 展示月收入
     */
    private void showMonthSalary() {
        LinearLayout rl_money = (LinearLayout) rootView.findViewById(R.id.rl_money);
        TextView txt_money = (TextView) rootView.findViewById(R.id.txt_money);
        // A salary of zero or below counts as unset and hides the row.
        if (userInfo.getMonthSalary() > 0) {//有数据
            rl_money.setVisibility(View.VISIBLE);
            // The numeric salary is passed with AppConfig's income values and labels to
            // StringFormatUtils.getStatus, and its result is the text shown.
            String monthSalary = StringFormatUtils.getStatus(userInfo.getMonthSalary(),
                    AppConfig.IncomeRanges.incomeRangeValues, AppConfig.IncomeRanges.incomeRangeLabels);
            txt_money.setText(monthSalary);
        } else {
            txt_money.setText("暂无");
            rl_money.setVisibility(View.GONE);
        }
    }

    /**
     * 印象
     */
    private void showImpress() {
        RelativeLayout rl_impress = (RelativeLayout) rootView.findViewById(R.id.rl_impress);
        RecyclerView rv_impress = (RecyclerView) rootView.findViewById(R.id.rv_impress);
        List<String> toneList = userInfo.getToneList();
        // The third adapter argument differs per list: 1 for hobbies, 2 for impressions, 3 for
        // accents.
        TopicTagAdapter mTopicAdapter = new TopicTagAdapter(context, toneList, 2);
        rv_impress.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
        rv_impress.setAdapter(mTopicAdapter);
        if (null == gridDecoration) {
            gridDecoration = new SpaceItemDecoration(4);
            rv_impress.addItemDecoration(gridDecoration);
        }
        TextView tv_impress = (TextView) rootView.findViewById(R.id.tv_impress);
        // A null or empty tone list shows the tv_impress placeholder and hides the tag row.
        if (toneList != null && toneList.size() > 0) {
            tv_impress.setVisibility(View.GONE);
            rl_impress.setVisibility(View.VISIBLE);
        } else {
            tv_impress.setVisibility(View.VISIBLE);
            rl_impress.setVisibility(View.GONE);
        }


    }

    private void showAccent() {

        RelativeLayout rl_accent = (RelativeLayout) rootView.findViewById(R.id.rl_accent);
        RecyclerView rv_accent = (RecyclerView) rootView.findViewById(R.id.rv_accent);
        List<String> accent = userInfo.getAccent();
        TopicTagAdapter mTopicAdapter = new TopicTagAdapter(context, accent, 3);
        rv_accent.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
        rv_accent.setAdapter(mTopicAdapter);
        if (null == gridDecoration) {
            gridDecoration = new SpaceItemDecoration(4);
            rv_accent.addItemDecoration(gridDecoration);
        }

        TextView tv_noAccent = (TextView) rootView.findViewById(R.id.tv_noAccent);
        // Follows the same rule as impressions: a null or empty accent list shows tv_noAccent and
        // hides the row.
        if (accent != null && accent.size() > 0) {
            tv_noAccent.setVisibility(View.GONE);
            rl_accent.setVisibility(View.VISIBLE);
        } else {
            tv_noAccent.setVisibility(View.VISIBLE);
            rl_accent.setVisibility(View.GONE);
        }

    }

    /**
     * 展示学历
     */
    private void showEducation() {
        TextView txt_edu = (TextView) rootView.findViewById(R.id.txt_edu);
        LinearLayout rl_edu = (LinearLayout) rootView.findViewById(R.id.rl_edu);
        // Education IDs 0 and 1 both count as no education, which matches the check in
        // updateUserTipVisibility.
        if (userInfo.getEducateID() == 1 || userInfo.getEducateID() == 0) {
            txt_edu.setText("暂无");
            rl_edu.setVisibility(View.GONE);
        } else {
            rl_edu.setVisibility(View.VISIBLE);
            String educateID = StringFormatUtils.getStatus(userInfo.getEducateID(),
                    AppConfig.EducationLevels.educationValues, AppConfig.EducationLevels.educationLabels);
            txt_edu.setText(educateID);
        }
    }

    /**
     * 展示情感状态
     */
    private void showEmotionState() {
        LinearLayout rl_emotionstate = (LinearLayout) rootView.findViewById(R.id.rl_emotionstate);
        TextView txt_emotionstate = (TextView) rootView.findViewById(R.id.txt_emotionstate);
        // Only a positive emotion state is shown; it is mapped through AppConfig's marital values
        // and labels.
        if (userInfo.getEmotionState() > 0) {
            rl_emotionstate.setVisibility(View.VISIBLE);
            String emotionstate = StringFormatUtils.getStatus(userInfo.getEmotionState(),
                    AppConfig.MaritalStatuses.maritalValues, AppConfig.MaritalStatuses.maritalLabels);
            txt_emotionstate.setText(emotionstate);
        } else {
            txt_emotionstate.setText("暂无");
            rl_emotionstate.setVisibility(View.GONE);
        }
    }

    /**
     * 相册
     */
    private void showPhotos() {
        RelativeLayout rl_photo = (RelativeLayout) rootView.findViewById(R.id.rl_photo);
        // The album row is shown by default and is hidden further down only for other users who
        // have no photos.
        rl_photo.setVisibility(View.VISIBLE);
        RelativeLayout rl_photo2 = (RelativeLayout) rootView.findViewById(R.id.rl_photo2);
        TextView tv_photo = (TextView) rootView.findViewById(R.id.tv_photo);
        TextView tv_no_photo = (TextView) rootView.findViewById(R.id.tv_no_photo);
        // The title uses the profile's photo count, not the number of entries in the grid.
        tv_photo.setText("相册 " + userInfo.getPhotoCount());
        ImageView img_photo_more = (ImageView) rootView.findViewById(R.id.img_photo_more);
        rl_photo.setOnClickListener(this);

        // Copies at most the first four entries of getPhotoTable, which must be non-null. Seven
        // photos give entries 0 to 3, while three photos give all three. The click lambda captures
        // this trimmed list.
        final List<MUserBean.PhotoTableBean> photoTable = new ArrayList<>();
        if (userInfo.getPhotoTable().size() > 4) {
            for (int i = 0; i < 4; i++) {
                Logger.d("photo url=" + userInfo.getPhotoTable().get(i).getImageUrl());
                photoTable.add(userInfo.getPhotoTable().get(i));
            }
        } else {
            photoTable.addAll(userInfo.getPhotoTable());
        }

        if (photoTable.size() > 0) {

            rl_photo2.setVisibility(View.VISIBLE);
            tv_no_photo.setVisibility(View.GONE);
            RecyclerView lv = (RecyclerView) rootView.findViewById(R.id.recyclerViewPhoto);
            lv.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
            // Nested scrolling is turned off so the grid moves with the enclosing
            // NestedScrollView.
            lv.setNestedScrollingEnabled(false);
            final PhotoAdapter photoAdapter = new PhotoAdapter(context);
            lv.setAdapter(photoAdapter);

            //设置itme间隔
            if (photoDecoration == null) {
                photoDecoration = new SpaceItemDecoration(6);
                lv.addItemDecoration(photoDecoration);
            }

            photoAdapter.setNewData(photoTable);
            // The position here indexes the trimmed photoTable, not the full table.
            photoAdapter.setOnItemClickListener(position -> {
                onPhotoClick(photoTable,position);
            });

        } else {
            // With no photos, the owner sees a rose-red "添加图片" prompt in the row that stays
            // visible; other viewers lose the row entirely.
            img_photo_more.setVisibility(View.GONE);
            tv_no_photo.setVisibility(View.VISIBLE);
            if (isSelf) {
                tv_no_photo.setText("添加图片");
                tv_no_photo.setTextColor(getResources().getColor(R.color.rose_red));
            } else {
                tv_no_photo.setText("暂无");
                rl_photo.setVisibility(View.GONE);
            }
            rl_photo2.setVisibility(View.GONE);

        }
    }

    /**
     * 相册点击
     * @param photoTable
     * @param position
     */
    private void onPhotoClick(List<MUserBean.PhotoTableBean> photoTable, int position) {

        Logger.d("点击了 --- " + position);
        // photoTable never holds more than four entries, so a size of four covers owners with four
        // or more photos, and a tap opens the full album. With fewer photos the tap previews in
        // place: with three photos, tapping index 2 opens the preview on the third.
        if (photoTable.size() >= 4) {
            AppUtils.toFriendPhotoActivity(context, userInfo.getUserID(), userInfo.getRoleID());
        } else {
            previewPhotos(position, photoTable);
        }
    }

    /**
     * 预览图片
     * @param position
     * @param photoTable
     */
    private void previewPhotos(int position, List<MUserBean.PhotoTableBean> photoTable) {
        // Builds one MediaBean per entry in the same order, so position still points at the tapped
        // cell.
        ArrayList<MediaBean> previewList = new ArrayList<>();
        for (int i = 0; i < photoTable.size(); i++) {
            MUserBean.PhotoTableBean photoTableBean = photoTable.get(i);
            MediaBean mediaBean = new MediaBean();
            // Entries with fileType 1 become mediaType 3, using the media URL as the path and the
            // media cover as the thumbnail. Any other file type becomes mediaType 1 and uses the
            // image URL.
            mediaBean.mediaType = photoTableBean.getFileType() == 1 ? 3 : 1;
            mediaBean.path = photoTableBean.getFileType() == 1 ? photoTableBean.getMediaUrl() : photoTableBean.getImageUrl();
            if (photoTableBean.getFileType() == 1) {
                mediaBean.thumbnails = photoTableBean.getMediaCover();
            }
            previewList.add(mediaBean);
        }
        AppUtils.toMediaPreViewActivity(getActivity(), position, previewList, false, true);
    }

    /**
     * 座驾
     */
    private void showHorses() {
        // The title row opens the mount list with !isSelf, so the flag is false on the viewer's
        // own profile.
        rootView.findViewById(R.id.rl_horseTitle).setOnClickListener((View v) -> openHorseList(v));
        TextView tv_horseTitle = (TextView) rootView.findViewById(R.id.tv_horseTitle);
        LinearLayout ll_myNoHorseView = (LinearLayout) rootView.findViewById(R.id.ll_myNoHorseView);
        RecyclerView horseGridView = (RecyclerView) rootView.findViewById(R.id.horseGridView);
        LinearLayout ll_horseList = (LinearLayout) rootView.findViewById(R.id.ll_horseList);

        // getHorseTable must be non-null; size counts only the real mounts.
        int size = 0;
        if (!userInfo.getHorseTable().isEmpty()) {
            size = userInfo.getHorseTable().size();
        }
        // The title is cleared first because each branch below sets it and then appends the count.
        tv_horseTitle.setText("");

        if (isSelf) {
            tv_horseTitle.setText("我的座驾");
            rootView.findViewById(R.id.btn_toHorseMall).setOnClickListener(this);
        } else {
            tv_horseTitle.setText("TA的座驾");
        }
        // The title always ends with the count, for example "TA的座驾 3" or "我的座驾 0".
        if (size > 0) {
            tv_horseTitle.append(" " + size);
            if (isSelf) {
                ll_myNoHorseView.setVisibility(View.GONE);//我的没有马匹显示
            }

            ll_horseList.setVisibility(View.VISIBLE);
        } else {
            // An owner with no mounts sees the empty view instead of the list. Other viewers keep
            // the list visible so the add placeholder inserted below is still shown.
            if (isSelf) {
                ll_myNoHorseView.setVisibility(View.VISIBLE);//我的没有马匹显示
                ll_horseList.setVisibility(View.GONE);
            } else {
                ll_horseList.setVisibility(View.VISIBLE);
            }
            tv_horseTitle.append(" " + size);
        }

        // The layout manager and adapter are replaced on every bind, while the decoration and
        // touch listener are attached only once, inside the null check.
        horseGridView.setLayoutManager(new WrapContentGridLayoutManager(context,4));
        horseGridView.setNestedScrollingEnabled(false);
        //设置itme间隔
        if (horseDecoration == null) {
            horseDecoration = new GridSpacingDecoration(4, ScreenUtils.dip2px(context, 5.0F), true);
            horseGridView.addItemDecoration(horseDecoration);
            // A tap on any cell, the placeholder included, opens the mount list with the same
            // arguments as the title row.
            horseGridView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    HorseMallActivity.openHorseListActivity(context, !isSelf, userInfo);
                }
            });
        }

        HorseAdapter horseAdapter = new HorseAdapter(context);
        horseGridView.setAdapter(horseAdapter);
        List<HorseListBean.OnlyOneDataBean> horses = new ArrayList<>(userInfo.getHorseTable());
        if (!isSelf) {
            HorseListBean.OnlyOneDataBean data = new HorseListBean.OnlyOneDataBean();
            data.setAdd(true);
            // This inserts an "add" placeholder at index 0 of a copy of the bean's horse list, so
            // the bean keeps only real horses however often it is bound. The title count was taken
            // above, so it shows only real horses.
            horses.add(0, data);
        }
        horseAdapter.setNewData(horses);

    }

    private void openHorseList(View v) {
        HorseMallActivity.openHorseListActivity(context, !isSelf, userInfo);
    }

    /**
     * 礼物
     */
    private void showGifts() {
        RelativeLayout rl_gift = (RelativeLayout) rootView.findViewById(R.id.rl_gift);
        rl_gift.setVisibility(View.VISIBLE);
        TextView txt_gift = (TextView) rootView.findViewById(R.id.txt_gift);
        // The count shown comes from getReceiveGiftCount, not from the size of the gift list.
        txt_gift.setText("收到的礼物 " + userInfo.getReceiveGiftCount());

        // From here on txt_gift refers to the empty-state text view.
        txt_gift = (TextView) rootView.findViewById(R.id.txt_no_gift);
        ImageView img_gift_more = (ImageView) rootView.findViewById(R.id.img_gift_more);
        MyNoLineGridView gv_gift = (MyNoLineGridView) rootView.findViewById(R.id.gv_gift);
        gv_gift.setFocusable(false);

        // The row's click listener is attached only when gifts exist. In the empty branch rl_gift
        // stays visible and shows the placeholder text.
        if (userInfo.getReceiveGift() != null && userInfo.getReceiveGift().size() > 0) {
            img_gift_more.setVisibility(View.VISIBLE);
            txt_gift.setVisibility(View.GONE);
            rl_gift.setVisibility(View.VISIBLE);
            gv_gift.setVisibility(View.VISIBLE);
            rl_gift.setOnClickListener(this);
            GiftAdapter2 adapter = new GiftAdapter2(context);
            gv_gift.setAdapter(adapter);
            adapter.notifyDataChanged(userInfo.getReceiveGift());//添加礼物数据
            //添加监听器
            gv_gift.setOnItemClickListener((parent, view, position, id) -> openLightGift(parent, view, position, id));

        } else {
            txt_gift.setVisibility(View.VISIBLE);
            gv_gift.setVisibility(View.GONE);
            img_gift_more.setVisibility(View.GONE);
        }

    }

    private void openLightGift(AdapterView<?> parent, View view, int position, long id) {
        LightGiftAllActivity.openLightGiftActivity(context, userInfo);
    }

    /**
     * 爱好
     */
    private void showHobby() {
        RelativeLayout rl_hoby = (RelativeLayout) rootView.findViewById(R.id.rl_hoby);
        Logger.d("当期角色 ----- " + userInfo.getRoleID());
        Logger.d("当期角色 ----- " + User.getInstance().getRoleID());
        // A role-1 profile hides the hobby row, yet the rest of the method still binds its views
        // and listeners.
        if (userInfo.getRoleID() == 1)
        {
            rl_hoby.setVisibility(View.GONE);
        }
        TextView tv_hoby = (TextView) rootView.findViewById(R.id.tv_hoby);
        TextView txt_no_hoby = (TextView) rootView.findViewById(R.id.txt_no_hoby);
        ImageView img_hoby_more = (ImageView) rootView.findViewById(R.id.img_hoby_more);
        RecyclerView rv_special = (RecyclerView) rootView.findViewById(R.id.rv_special);
        // Both the row and the arrow route to onClick, which acts on them only for the owner.
        rl_hoby.setOnClickListener(this);
        img_hoby_more.setOnClickListener(this);

        List<String> interest = userInfo.getInterest();
        TopicTagAdapter mTopicAdapter = new TopicTagAdapter(context, interest, 1);
        rv_special.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
        rv_special.setAdapter(mTopicAdapter);
        if (null == gridDecoration) {
            gridDecoration = new SpaceItemDecoration(4);
            rv_special.addItemDecoration(gridDecoration);
        }

        // A null or empty interest list shows the no-hobby text; the tag list is bound either way.
        if (interest != null && interest.size() > 0) {
            txt_no_hoby.setVisibility(View.GONE);
        } else {
            txt_no_hoby.setVisibility(View.VISIBLE);
        }

        img_hoby_more.setVisibility(isSelf ? View.VISIBLE : View.GONE);
    }

    /**
     * 应答时间
     */
    private void showAnswerTime() {

        TextView txt_calltime_info = (TextView) rootView.findViewById(R.id.txt_calltime_info);
        // A missing answer time is shown as "0小时".
        txt_calltime_info.setText(userInfo.getAnswerTime() != null ? userInfo.getAnswerTime() : "0小时");

    }

    /**
     * 通话时长
     */
    private void showCallDuration() {
        // The average call log is treated as minutes, as the "分钟" suffix below shows.
        int avgcalllog = 0;
        if (!TextUtils.isEmpty(userInfo.getAvgCallLog() + "")) {
            avgcalllog = userInfo.getAvgCallLog();
        }
        //判断是否大于100小时,如果大于则按小时显示
        String tempText = 6000 < avgcalllog ? avgcalllog % 60 > 0 ? (avgcalllog / 60 + 1) + "小时" : (avgcalllog / 60) + "小时" : avgcalllog + "分钟";
        TextView txt_avgcalllog = (TextView) rootView.findViewById(R.id.txt_avgcalllog);
        txt_avgcalllog.setText(tempText);

        TextView txt_seven_time = (TextView) rootView.findViewById(R.id.txt_seven_time);
        // The recent seven-day answer time goes through the same minutes-or-hours rule.
        int recentSevenDaysAnswerTime = userInfo.getRecentSevenDaysAnswerTime();
        //判断是否大于100小时,如果大于则按小时显示
        txt_seven_time.setText(6000 < recentSevenDaysAnswerTime ? recentSevenDaysAnswerTime % 60 > 0 ? (recentSevenDaysAnswerTime / 60 + 1) + "小时" : (recentSevenDaysAnswerTime / 60) + "小时" : recentSevenDaysAnswerTime + "分钟");
    }

    /**
     * 漏接率
     */
    private void showMissingRate() {
        TextView txt_missingrate = (TextView) rootView.findViewById(R.id.txt_missingrate);
        // A null or empty missing rate shows "暂无"; otherwise StringFormatUtils.formatNumber
        // formats it and a percent sign is added.
        txt_missingrate.setText(TextUtils.isEmpty(userInfo.getMissingRate()) ? "暂无" : StringFormatUtils.formatNumber(userInfo.getMissingRate()) + "%");
    }

    /**
     * 空闲时间
     */
    private void showFreeTime() {
        // With no free-time string, the text and arrow keep their earlier state and no click
        // listener is attached here.
        if (TextUtils.isEmpty(userInfo.getFreeTime())) {
            return;
        }
        TextView txt_callstatus = (TextView) rootView.findViewById(R.id.txt_callstatus);//通话时段
        TextView txt_callstatus_info = (TextView) rootView.findViewById(R.id.txt_callstatus_info);//通话时段具体时间
        txt_callstatus_info.setText(userInfo.getFreeTime());
        txt_callstatus_info.setOnClickListener(this);

        ImageView img_callstatus_more = (ImageView) rootView.findViewById(R.id.img_callstatus_more);
        img_callstatus_more.setVisibility(View.VISIBLE);
        img_callstatus_more.setOnClickListener(this);
    }

    /**
     * 评价信息
     */
    public void showEvaluationInfo() {
        RelativeLayout rl_evaluation = (RelativeLayout) rootView.findViewById(R.id.rl_evaluation);
        int callAverageEvaluateScore = userInfo.getCallAverageEvaluateScore();
        RelativeLayout rl_start2 = (RelativeLayout) rootView.findViewById(R.id.rl_star2);
        TextView txt_start = (TextView) rootView.findViewById(R.id.txt_start);//分数
        ImageView img_evaluation_more = (ImageView) rootView.findViewById(R.id.img_evaluation_more);//更多
        TextView txt_evaluation = (TextView) rootView.findViewById(R.id.txt_evaluation);//评价
        ImageView star1 = (ImageView) rootView.findViewById(R.id.img_star1);
        ImageView star2 = (ImageView) rootView.findViewById(R.id.img_star2);
        ImageView star3 = (ImageView) rootView.findViewById(R.id.img_star3);
        ImageView star4 = (ImageView) rootView.findViewById(R.id.img_star4);
        ImageView star5 = (ImageView) rootView.findViewById(R.id.img_star5);
        // Because && binds tighter than ||, the section shows on the viewer's own profile or for
        // any role other than 1 and 3. Another user's role-3 profile hides it, while one's own
        // role-3 profile shows it.
        if (userInfo.getUserID().equals(User.getInstance().getUserId()) || userInfo.getRoleID() != 1 && userInfo.getRoleID() != 3) {
            rl_evaluation.setVisibility(View.VISIBLE);
        } else {
            rl_evaluation.setVisibility(View.GONE);
        }
        txt_start.setVisibility(View.VISIBLE);

        List<ImageView> starList = new ArrayList<>();
        starList.add(star1);
        starList.add(star2);
        starList.add(star3);
        starList.add(star4);
        starList.add(star5);
        txt_evaluation.setText("评价");
        // The title reads like "评价 12", using the call evaluation count.
        txt_evaluation.append(" " + userInfo.getCallEvaluateCount());

        // A score of -1 means there is no average score. The text separates profiles that have
        // some evaluations but too few to score from profiles with none.
        if (callAverageEvaluateScore == -1) {//  无好评率
            txt_start.setTextSize(14);
            txt_start.setTextColor(Color.parseColor("#999999"));
            rl_start2.setVisibility(View.GONE);
            txt_start.setText(userInfo.getCallEvaluateCount() > 0 ? "评价不足，暂无评分" : "暂无评分");
            img_evaluation_more.setVisibility(View.VISIBLE);
            rl_evaluation.setOnClickListener(this);
            img_evaluation_more.setOnClickListener(this);
        } else {
            rl_start2.setVisibility(View.VISIBLE);
            // Shows and selects the first N stars. starList has five entries, so the score must be
            // between 0 and 5. For example, 4 selects stars one to four and shows "4分".
            for (int i = 0; i < callAverageEvaluateScore; i++) {
                ImageView imageView = starList.get(i);
                imageView.setVisibility(View.VISIBLE);
                imageView.setSelected(true);
            }
            txt_start.setText(callAverageEvaluateScore + "分");

            rl_evaluation.setOnClickListener(this);
            img_evaluation_more.setVisibility(View.VISIBLE);
            img_evaluation_more.setOnClickListener(this);

        }


    }

    /**
     * 开启设置通话时段
     */
    private void openSetCallTimeForUser() {

        // Passes the viewed user's ID and isShow=true, which the owner's path in openSetCallTime
        // leaves out.
        Intent callStartIntent = new Intent(context, SetMyCallTimeActivity.class);
        callStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callStartIntent.putExtra("user_id", userInfo.getUserID());
        callStartIntent.putExtra("isShow", true);
        startActivity(callStartIntent);
    }

    /**
     * 开启设置通话时段
     */
    private void openSetCallTime() {

        Intent callStartIntent = new Intent(context, SetMyCallTimeActivity.class);
        callStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callStartIntent);
    }

    /**
     * 加载个人特长
     */
    private void showSpecialtyDialog() {
        // The loading dialog goes up before the request. Both callbacks hide it, and onDestroy
        // also hides it if the fragment is destroyed first.
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserSpecialtyList");
        params.put(Constants.type, "3");
        ApiRequestSender.getInstance().getUserSpecialtyList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取个人特长 ---- " + baseResponse.toString());
                // The dialog opens only when the response reports success, with its data cast to
                // SetSpecialBean; the loading dialog is hidden afterwards in either case.
                if (baseResponse.isReturnStatus()) {
                    SetSpecialBean bean = (SetSpecialBean) baseResponse.getData();
                    List<SetSpecialBean.OnlyOneDataBean> mUserSpecialtyList = bean.getOnlyOneData();

                    SelectSpecialDialog selectSpecialDialog = new SelectSpecialDialog(context, mUserSpecialtyList, 100, true);
                    selectSpecialDialog.show();
                }
                hideLoadingDialog();
            }

        });
    }
}
