/*
 * Collects an ID number and two ID card photos for the angel application. The form can be
 * prefilled from an AngelEvent passed as the bean extra, and it opens IDCardPictureActivity for
 * each photo. Photo file paths come back as IDCardImgEvent over EventBus while the activity is
 * registered, between onCreate and onDestroy. Save validates the inputs, posts a new AngelEvent
 * with the number and both paths, and finishes. Leaving by the back arrow or the back key asks for
 * confirmation first.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.event.AngelEvent;
import com.evriza.mcall2.entity.event.IDCardImgEvent;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 身份证信息（上传图片）
 * @PackAge: com.evriza.mcall2.activity
 */

public class ApplyAngelCompleteIDCardActivity extends MCallFragmentActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ed_idcard_number)
    EditText edIdcardNumber;
    @BindView(R.id.iv_idcard_positive)
    ImageView ivIdcardPositive;
    @BindView(R.id.iv_idcard_hand)
    ImageView ivIdcardHand;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private Context context;

    /**
     * These belong to this activity instance. When the intent carries no bean, they start empty.
     */
    private String positivePicPath = "";
    private String handPicPath = "";
    /**
     * Only loadData writes this field. submitInfo reads the number from the text field instead, so
     * edits there are what get posted.
     */
    private String idCard = "";

    private void loadData() {
        txtTitle.setText("验证身份证");

        // With no extras or no bean, the fields keep their empty defaults and the form starts
        // blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            AngelEvent angelEvent = (AngelEvent) bundle.get("bean");
            if (angelEvent != null) {


                // Bean values may be null. TextUtils.isEmpty treats null as empty, so submitInfo
                // still rejects a missing photo.
                idCard = angelEvent.getIdCard();
                positivePicPath = angelEvent.getPositivePic();
                handPicPath = angelEvent.getHandPic();

                // Paths are local files, decoded by loadImage on the main thread during onCreate.
                loadImage(handPicPath, ivIdcardHand);
                loadImage(positivePicPath, ivIdcardPositive);

                if (idCard != null) {
                    edIdcardNumber.setText(angelEvent.getIdCard());
                }

            }
        }
    }

    /**
     * @Description 显示退出对话框（结束页面）
     */
    private void showExitDialog() {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.show();
        // The message is set after show. Both buttons close the dialog, and only the confirm
        // button also finishes the activity.
        messageDialog.setMessage(getString(R.string.certificat_exit));

        messageDialog.setNoOnclickListener("取消", messageDialog::dismiss);//取消
        messageDialog.setYesOnclickListener("确定", () -> {//确定
            dismissAndFinish(messageDialog);
        });
    }

    /**
     * Dismissing first means the dialog is not left attached to a finishing activity's window.
     */
    private void dismissAndFinish(MessageDialog messageDialog) {
        messageDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back does not finish directly; it asks for confirmation.
        showExitDialog();
    }


    /**
     * @Description 加载图片
     */
    private void loadImage(String url, ImageView image) {
        // Does nothing once the activity is going away, and ignores null or empty paths. A file
        // that cannot be decoded gives a null bitmap and leaves the previous image in place.
        if (!isDestroyed() && !isFinishing() && !TextUtils.isEmpty(url)) {

            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }

        }
    }


    private void submitInfo() {
        String userIdcard = edIdcardNumber.getText().toString() + "";

        // Checks run in order and stop at the first failure with a toast: empty number, invalid
        // number, missing front photo, then missing hand-held photo.
        if (TextUtils.isEmpty(userIdcard)) {
            ToastUtils.showToast("未输入身份证号！");
            return;
        }

        if (!CommonUtils.personIdValidation(userIdcard)) {
            ToastUtils.showToast("请输入正确的身份证号！");
            return;
        }

        if (TextUtils.isEmpty(positivePicPath)) {
            ToastUtils.showToast("请上传身份证正面照！");
            return;
        }

        if (TextUtils.isEmpty(handPicPath)) {
            ToastUtils.showToast("请上传手持身份证素颜照！");
            return;
        }


        Logger.d("-- positivePic =" + positivePicPath);
        Logger.d("-- handPic =" + handPicPath);


        // The posted event carries the typed number plus whichever photo paths were last set,
        // either from the bean or from a picture callback.
        AngelEvent angelEvent = new AngelEvent(userIdcard, positivePicPath, handPicPath);

        EventBus.getDefault().post(angelEvent);

        // Finishing right after posting returns to the previous screen without the exit dialog.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_angel_complete_idcard);
        context = this;
        immersionBar.statusBarDarkFont(true).init();
        ButterKnife.bind(this);
        // Registering here lets picture callbacks arrive while this screen is alive. loadData runs
        // after binding because it writes to the bound views.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * @Description 图片回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IDCardImgEvent event) {
        // Type 0 updates the front photo and type 1 the hand-held one, matching the type extra
        // sent when each picker was opened. Any other type returns without touching state.
        String url = "";
        ImageView imageView = null;
        Log.i(TAG, "图片回调 =" + event.type);

        if (event.type == 0) { // 身份证正面
            positivePicPath = event.msg;
            url = positivePicPath;
            imageView = ivIdcardPositive;

        } else if (event.type == 1) { // 手持身份证
            handPicPath = event.msg;
            url = handPicPath;
            imageView = ivIdcardHand;
        } else {
            return;
        }

        loadImage(url, imageView);
    }


    /**
     * 捕获返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also opens the exit dialog. Every key returns false here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                break;
        }
        return false;
    }

    @OnClick({R.id.img_left, R.id.ll_add_idcard_positive, R.id.ll_add_idcard_hand, R.id.tv_save})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_left:
                showExitDialog();
                break;

            // Each picker launch tags its type, 0 for the front photo and 1 for the hand-held
            // photo, which is the value onEventMainThread switches on.
            case R.id.ll_add_idcard_positive:
                intent = new Intent();
                intent.putExtra("type", 0);
                intent.setClass(context, IDCardPictureActivity.class);
                intent.putExtra("starttype", "userinfo");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_add_idcard_hand:
                intent = new Intent();
                intent.setClass(context, IDCardPictureActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("starttype", "userinfo");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_save:
                submitInfo();
                break;
        }
    }


}
