/*
 * Lets the user enter an ID number and attach two photos: the front of the card and a hand-held
 * photo. The ID number and both paths are kept in static fields that outlive this screen and that
 * FillInformationActivity reads and clears through the static accessors. Tapping a photo opens
 * IDCardPictureActivity with type 0 or 1, and paths then arrive as IDCardImgEvent posts of those
 * types. Saving validates all three values and posts a type 2 event with the ID number before
 * closing. Backing out after confirmation deletes the photo files and empties the shared fields,
 * and instance-state callbacks copy the three values into and out of the saved bundle.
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

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.IDCardImgEvent;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改身份证信息
 *
 */
public class FillUseridcardActivity extends MCallFragmentActivity implements View.OnClickListener {
    private EditText idcardEdit;
    /**
     * Static so the values survive this activity; they are reset only by clearUserData or the
     * setters.
     */
    private static String positiveImgPath = "";
    private static String makeupPhotosPath = "";
    private static String userIdcard = "";
    private Context context;
    private String tag = "FillUseridcardActivity";
    private ImageView frontImageView,makeupImageView;
    private TextView titleRightView;

    /**
     * The right-hand title text is turned into the save action.
     */
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        titleRightView = (TextView) findViewById(R.id.txt_right);
        titleRightView.setVisibility(View.VISIBLE);
        titleRightView.setText("保存");
        titleRightView.setTextColor(context.getResources().getColor(R.color.pink_protocol));

        idcardEdit = (EditText) findViewById(R.id.edit_user_idcard);
        frontImageView = (ImageView) findViewById(R.id.img_idcard);
        makeupImageView = (ImageView) findViewById(R.id.img_user_idcard);

        titleRightView.setOnClickListener(this);
        frontImageView.setOnClickListener(this);
        makeupImageView.setOnClickListener(this);
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.idcard_info);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    /**
     * Back is allowed while signed out, but every other click is ignored then.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.img_left) {
            if (User.getInstance().isSignOut()) {
                return;
            }
        }
        // Copies the typed number into the shared field on every click, so it is kept even when
        // the user leaves to take a photo.
        userIdcard = idcardEdit.getText().toString();
        Intent intent;
        switch (v.getId()) {
            case R.id.img_left:
                showExitDialog();
                break;
            case R.id.txt_right:
                submitIdcard();
                break;
            case R.id.img_idcard:
                intent = new Intent();
                // Type 0 requests the card front; the hand-held photo branch below uses type 1,
                // matching the event types handled in onEventMainThread.
                intent.putExtra("type", 0);
                intent.setClass(context,IDCardPictureActivity.class);
                intent.putExtra("starttype", "userinfo");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.img_user_idcard:
                intent = new Intent();
                intent.setClass(context,IDCardPictureActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("starttype", "userinfo");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks, in order, that the number is present, that it passes CommonUtils.personIdValidation,
     * and that the front and hand-held paths are set; the first failure shows a toast and keeps
     * the screen open.
     */
    private void submitIdcard() {
        userIdcard = idcardEdit.getText().toString();
        if (TextUtils.isEmpty(userIdcard)) {
            ToastUtils.showToast("未输入身份证号！");
            return;
        } else if (!CommonUtils.personIdValidation(userIdcard)) {
            ToastUtils.showToast("请输入正确的身份证号！");
            return;
        } else if (TextUtils.isEmpty(positiveImgPath)) {
            ToastUtils.showToast("请上传身份证正面照！");
            return;
        } else if (TextUtils.isEmpty(makeupPhotosPath)) {
            ToastUtils.showToast("请上传手持身份证素颜照！");
            return;
        }
        // Type 2 carries the ID number; FillInformationActivity shows it when it receives this
        // event.
        EventBus.getDefault().post(new IDCardImgEvent(2, userIdcard));// 传递身份证号
        finish();
    }

    /**
     * Deletes any existing file at either photo path, then sets all three shared values to empty
     * strings. It is called on confirmed exit and by FillInformationActivity after a successful
     * upload or when data is incomplete.
     */
    public static void clearUserData(){
        if (!TextUtils.isEmpty(getMakeupPhotos())){
            File makeFile = new File(getMakeupPhotos());
            if (makeFile.exists()){
                makeFile.delete();
            }
        }
        if (!TextUtils.isEmpty(getPositiveImg())){
            File positiveFile = new File(getPositiveImg());
            if (positiveFile.exists()){
                positiveFile.delete();
            }
        }
        setMakeupPhotos("");
        setPositiveImg("");
        setUserIdcard("");
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage(getString(R.string.certificat_exit));
        dialog.setNoOnclickListener("取消",dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> closeAfterConfirm(dialog));
    }

    /**
     * Clears before finishing, so the form screen's onResume sees empty data and blanks its ID
     * field.
     */
    private void closeAfterConfirm(ConfirmDialog dialog) {
        clearUserData();
        dialog.dismiss();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.fill_useridcard);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses EventBus's default posting thread; type 0 sets the front preview and type 1 the
     * hand-held preview, while type 2 is ignored here.
     */
    @Subscribe
    public void onEventMainThread(IDCardImgEvent event) {
        Log.i(tag, "event.type=" + event.type);
        if (event.type == 0) {
            positiveImgPath = event.msg;
            loadImage(positiveImgPath,frontImageView);
        } else if (event.type == 1) {
            makeupPhotosPath = event.msg;
            loadImage(makeupPhotosPath,makeupImageView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also leads to the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    /**
     * Puts the saved values back into the static fields, since a recreated process starts them
     * empty, then redraws the previews; a missing key gives null, which the isEmpty checks accept.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        makeupPhotosPath = savedInstanceState.getString("makeupPhotos");
        positiveImgPath = savedInstanceState.getString("positiveImg");
        userIdcard = savedInstanceState.getString("userIdcard");

        loadImage(positiveImgPath,frontImageView);
        loadImage(makeupPhotosPath,makeupImageView);
        if (!TextUtils.isEmpty(userIdcard)) {
            idcardEdit.setText(userIdcard);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Refills the field with the cursor at the end and reloads both previews each time the screen
     * is shown, including after returning from the picture screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(userIdcard)) {
            idcardEdit.setText(userIdcard);
            idcardEdit.setSelection(userIdcard.length());
        }
        if (!TextUtils.isEmpty(positiveImgPath)) {
            loadImage(positiveImgPath,frontImageView);
        }
        if (!TextUtils.isEmpty(makeupPhotosPath)) {
            loadImage(makeupPhotosPath,makeupImageView);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("makeupPhotos", makeupPhotosPath);
        outState.putString("positiveImg", positiveImgPath);
        outState.putString("userIdcard", userIdcard);
        super.onSaveInstanceState(outState);
    }

    /**
     * Decodes the full file; if the path is empty or decoding gives null, the view keeps its
     * current image.
     */
    private void loadImage(String path,ImageView imageView){
        if (!TextUtils.isEmpty(path)){
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap!=null){
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public static String getMakeupPhotos() {
        return makeupPhotosPath;
    }

    public static String getPositiveImg() {
        return positiveImgPath;
    }

    public static String getUserIdcard() {
        return userIdcard;
    }

    /**
     * Setters write the shared static fields directly; clearUserData uses them to reset the
     * values.
     */
    public static void setMakeupPhotos(String makeupPhotos) {
        FillUseridcardActivity.makeupPhotosPath = makeupPhotos;
    }

    public static void setPositiveImg(String positiveImg) {
        FillUseridcardActivity.positiveImgPath = positiveImg;
    }

    public static void setUserIdcard(String userIdcard) {
        FillUseridcardActivity.userIdcard = userIdcard;
    }
}
