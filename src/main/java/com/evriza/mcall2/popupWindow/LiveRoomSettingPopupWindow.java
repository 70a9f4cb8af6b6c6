/*
 * Shows a bottom popup where a host sets a live stream's theme, cover and room type, then starts
 * the stream. show stores the LiveSettingBean, builds the room-mode grid, fills the fields from
 * the bean, and then posts the popup onto the anchor. Clicks go through onViewClicked. The start
 * button either prompts for phone binding or runs startLive, which validates the input and sends
 * the settings with an optional cover file. Picking a cover is handed to a CoverChoiceListener,
 * and the chosen path comes back through setCover, which keeps it for the next start request.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.RoomModeAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.bean.LiveSettingBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class LiveRoomSettingPopupWindow extends FadePopWindow {

    @BindView(R.id.ed_theme)
    EditText edTheme;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_coverAuditing)
    TextView tvCoverAuditing;
    @BindView(R.id.tv_isAuditing)
    TextView tvIsAuditing;
    @BindView(R.id.rv_room_type)
    RecyclerView rvRoomType;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * Called when the cover area is tapped; when it is null, the tap does nothing.
     */
    CoverChoiceListener selectListener;
    private Activity activity;
    /**
     * Id of the chosen room mode, where -1 means none is picked, which blocks startLive. It is set
     * from a preselected mode in fillData or by tapping a grid item, and it is kept across
     * repeated show calls.
     */
    private int roomTypeId = -1;
    /**
     * Only setCover sets these two fields. coverChanged is sent as the text "true" or "false", and
     * coverPath, when non-null, is uploaded as the image file.
     */
    private boolean coverChanged;
    private String coverPath;
    private LiveSettingBean liveSetting;

    public LiveRoomSettingPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_live_room_setting, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.PopupWindow);

        ButterKnife.bind(this, view);

    }

    /**
     * Copies the stored settings into the views and does nothing while liveSetting is null.
     */
    private void fillData() {
        if (liveSetting != null) {
            String coverImage = liveSetting.getCoverImage();
            com.orhanobut.logger.Logger.d("--getCoverImageState = " + liveSetting.getLiveThemeState());
            if (!TextUtils.isEmpty(coverImage)) {
                ImageLoader.getInstance().loadImage(activity, ivCover, coverImage);
                // A cover state of 0 counts as still under review and shows the auditing label;
                // with an empty cover URL, the label's visibility is left as it was.
                tvCoverAuditing.setVisibility(liveSetting.getCoverImageState() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            // The agreement toggle starts selected on every fill, so startLive's agreement check
            // passes unless the user clears it.
            tvNote.setSelected(true);
            if (liveSetting.getLiveThemeState() == 0) {
                String liveTheme = liveSetting.getLiveTheme();
                String theme = liveTheme;
                // A theme still under review is shown shortened when it is long
                if (CommonUtils.getByteLength(liveTheme) > 22) {
                    // The length threshold is measured with CommonUtils.getByteLength, while the
                    // cut is taken by character index, keeping the first 11 characters plus "...".
                    theme = liveTheme.substring(0, 11) + "...";
                }
                tvIsAuditing.setVisibility(View.VISIBLE);
                edTheme.setText(theme);
            } else {
                tvIsAuditing.setVisibility(View.GONE);
                edTheme.setText(liveSetting.getLiveTheme());
            }
            List<LiveSettingBean.RoomModeBean> roomModeList = liveSetting.getRoomModeList();
            if (roomModeList != null) {
                // If several modes are flagged, the last one wins; if none is flagged, roomTypeId
                // keeps its earlier value.
                for (LiveSettingBean.RoomModeBean value : roomModeList) {
                    if (value.getIsSelect() == 1) {
                        roomTypeId = value.getAutoID();
                    }
                }
            }
        }
    }

    private static void dismissDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Builds a three-column grid of the room modes, and returns without touching the list when
     * there are no settings or no modes.
     */
    private void setupRoomModes() {

        if (liveSetting == null) {
            return;
        }
        List<LiveSettingBean.RoomModeBean> roomModes = liveSetting.getRoomModeList();
        if (roomModes == null) {
            return;
        }


        RoomModeAdapter roomModeAdapter = new RoomModeAdapter(activity, roomModes);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rvRoomType.setLayoutManager(layoutManager);
        // show can run more than once on the same popup, so the spacing decoration is added only
        // the first time, which keeps gaps from stacking.
        if (rvRoomType.getItemDecorationCount() == 0) {
            GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(3, 8, true);
            rvRoomType.addItemDecoration(gridSpacingDecoration);
        }
        rvRoomType.setAdapter(roomModeAdapter);

        // The adapter is given this same list, so position indexes roomModes directly, and a tap
        // replaces roomTypeId with that mode's id.
        roomModeAdapter.setOnItemClickListener(position -> {
            com.orhanobut.logger.Logger.d(" -- 房间选择 = " + roomModes.get(position).getTypeName());
            roomTypeId = roomModes.get(position).getAutoID();
        });

    }

    /**
     * Opens the phone-binding dialog, then closes the prompt that led to it.
     */
    private void goBindPhone(MessageDialog dialog) {
        new BindPhoneDialog(activity).show();
        dialog.dismiss();
    }

    private void openLiveRule() {
        H5RuleUtils.getWebViewUrl(activity, "LiveServiceRule", "");
    }

    /**
     * Checks, in order, a non-empty theme, the agreement toggle and a chosen room type. It shows a
     * toast and returns at the first failure, and sends the request only when all three pass.
     */
    private void startLive() {
        String theme = edTheme.getText().toString();
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.showToast("请先填写直播主题");
            return;
        }

        if (!tvNote.isSelected()) {
            ToastUtils.showToast("请先仔细阅读并勾选《直播协议》");
            return;
        }

        // Recorded per account once the agreement check passes, even if the room-type check below
        // still stops the request.
        PreferenceUtils.putBoolean(activity, "is_first_show_live_protocol_" + AppUtils.getCurrentAccount(), true);
        HashMap<String, String> parames = new HashMap<>();
        HashMap<String, String> fileParame = new HashMap<>();
        parames.put("theme", theme);
        parames.put("ischangeroomcover", coverChanged + "");
        parames.put("tagid", roomTypeId + "");
        // Without a newly picked cover, the file map stays empty and only the text fields are
        // sent.
        if (coverPath != null) {
            fileParame.put("image", coverPath);
        }
        if (roomTypeId == -1) {
            ToastUtils.showToast("请选择房间类型");
            return;
        }

        // Names the server action for this request under the shared control key.
        parames.put(Constants.controlName, "BeginLiveSetting");

        ApiRequestSender.getInstance().beginLiveSetting(fileParame, parames, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d(" -- e =  " + e.toString());
            }

            @Override
            public void onNext(BaseResponse result) {
                super.onNext(result);
                com.orhanobut.logger.Logger.d(" --马上直播 = " + result.toString());
                // If the popup was dismissed while the request was in flight, the response is
                // dropped: there is no room join and no error toast.
                if (!LiveRoomSettingPopupWindow.this.isShowing()) return;

                if (result.isReturnStatus()) {
                    // On success, the room is marked open in the shared cache before joining with
                    // the current user's live id, and then the popup closes.
                    LiveRoomCache.getInstance().setOpen(true);
                    AppUtils.joinLiveRoom(activity, User.getInstance().getLiveId());
                    LiveRoomSettingPopupWindow.this.dismiss();
                } else {
                    ToastUtils.showToast(result.getMessageCN());
                }
            }
        });
    }

    public CoverChoiceListener getSelectListener() {
        return selectListener;
    }

    /**
     * Single dispatch for the five clickable views wired by the generated binding.
     */
    @OnClick({R.id.iv_del, R.id.tv_open, R.id.tv_note, R.id.ll_cover, R.id.tv_live_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_note:
                tvNote.setSelected(!tvNote.isSelected());
                // The agreement state is saved each time it is toggled.
                PreferenceUtils.putBoolean(activity, "live_room_is_read_agreement", tvNote.isSelected());
                break;
            case R.id.ll_cover:
                if (selectListener != null) {
                    selectListener.choice();
                }
                break;
            case R.id.tv_live_rule:
                openLiveRule();
                break;
            case R.id.tv_open:
                // An isMobile value of 0 means no phone is bound, so a prompt offers binding
                // instead of starting; any other value goes straight to startLive.
                if (User.getInstance().getIsMobile() == 0) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage("绑定手机号才能开播哦");
                    dialog.setYesOnclickListener("去绑定", () -> {
                        goBindPhone(dialog);
                    });
                    dialog.setNoOnclickListener("下次再说", () -> {
                        dismissDialog(dialog);
                    });
                    dialog.show();
                } else {
                    startLive();
                }
                break;
        }
    }

    /**
     * Takes a local file path to a chosen cover and is ignored when the views are not bound. It
     * decodes the image from the file on the calling thread and shows the auditing label because
     * the new cover is pending review. It also keeps the path for upload.
     */
    public void setCover(String cover) {
        if (ivCover != null) {
            if (liveSetting != null) {
                liveSetting.setCoverImage(cover);
                tvCoverAuditing.setVisibility(View.VISIBLE);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(cover);
            ivCover.setImageBitmap(bitmap);
            coverChanged = true;
            coverPath = cover;
        }
    }

    public void setSelectListener(CoverChoiceListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Room modes are set up before fillData so that both read the new bean, and fillData may then
     * overwrite roomTypeId with a preselected mode.
     */
    public void show(View anchor, LiveSettingBean liveSetting) {
        this.liveSetting = liveSetting;
        setupRoomModes();
        fillData();
        // Showing is posted to the anchor's message queue rather than done at once, so
        // showAtLocation runs after the current UI pass.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Callback for taps on the cover area; setCover is the public way to pass a chosen path back
     * into the popup.
     */
    public interface CoverChoiceListener {

        void choice();
    }
}
