/*
 * Offers taking a photo or picking one from the album, and records the choice for the caller to
 * read after the dialog closes. A tap on either option sets selectType and isConfirm and
 * dismisses; the close area dismisses without changing them. show clears isConfirm, while
 * selectType keeps the value from the last pick.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

/**
 * @Description:照片选择Dialog
 */

public class PhotoPickDialog extends BaseDialog implements View.OnClickListener {
    private TextView txt_selectPhoto;
    private TextView txt_takePhoto;
    private RelativeLayout rl_cancel;
    private int selectType = 0;
    /**
     * Return values of getSelectType; 0 means no choice has been made since construction.
     */
    public static final int CAMERA_PHOTO = 10001;
    public static final int PICTURE_PHOTO = 10002;
    private int imgType = 1;
    private Context context;
    private boolean isConfirm = false;

    public PhotoPickDialog(Context context, int gravity, int imgType) {
        super(context, R.style.DialogStyle, gravity);
        this.context = context;
        this.imgType = imgType;
        setContentView(R.layout.pick_picture_dailog);
        bindViews();
    }

    private void bindViews() {
        txt_takePhoto = (TextView) findViewById(R.id.txt_takePhoto);
        txt_selectPhoto = (TextView) findViewById(R.id.txt_album);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_close);

        txt_takePhoto.setOnClickListener(this);
        txt_selectPhoto.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);

    }

    /**
     * 返回选择的什么方式
     *
     * @return <ul>
     * 可获取方式
     * <li/>0：未选择。
     * <li/>CAMERA_PHOTO：相机拍摄。
     * <li/>PICTURE_PHOTO：相册选择。
     * </ul>
     */
    public int getSelectType() {
        return selectType;
    }

    /**
     * 是否有效选择了图片选择方式
     *
     * @return <ul>
     * <li/>true：有效选择。
     * <li/>false：无效选择。
     * </ul>
     */

    public boolean isConfirm() {
        return isConfirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_takePhoto:
                selectType = CAMERA_PHOTO;
                isConfirm = true;
                break;
            case R.id.txt_album:
                selectType = PICTURE_PHOTO;
                isConfirm = true;
                break;
            case R.id.rl_close:

                break;
            // Any other view returns before dismiss, so the dialog stays open.
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void show() {
        // isConfirm is cleared after super.show, so a pick from an earlier showing does not count
        // as confirmed.
        super.show();
        isConfirm = false;
    }
}
