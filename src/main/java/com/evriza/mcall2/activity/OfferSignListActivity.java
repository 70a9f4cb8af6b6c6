/*
 * Shows the sign-up list for an offer. onCreate sets the layout, binds the title bar and frame
 * with Butter Knife, and reads the offer details from the launching intent. It then places one
 * fragment, chosen by the intent's "type" extra, into frame_layout.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.OfferSignFragment;
import com.evriza.mcall2.fragment.OfferSoundSignFragment;
import com.orhanobut.logger.Logger;

/**
 * 报名列表
 */
public class OfferSignListActivity extends MCallFragmentActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    private String type;//悬赏的类型
    String userId;
    private String status;
    private String content;
    private String offerId;
    private String publisherId;
    private String giftPath;//礼物图片

    private GiftListBean giftList;


    /**
     * Must run before setupFragment, which switches on type and passes the other values to the
     * fragment. Values read with get(...) + "" become the text "null" when the key is missing,
     * while getString and getSerializable leave the field null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        giftList= (GiftListBean) extras.getSerializable("gift_list");
        userId = extras.getString(Constants.index);
        offerId = extras.get(Constants.num) + "";
        status= extras.get("status") + "";
        publisherId= extras.get(Constants.userId) + "";
        Logger.d("发布者id--- " + publisherId);
        content= extras.getString("content");
        giftPath= extras.getString("giftPath");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupFragment() {
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText("报名列表");
        mImgLeft.setVisibility(View.VISIBLE);
        // The back arrow only finishes the activity.
        mImgLeft.setOnClickListener(this::onBackClick);

        BaseFragment baseFragment = null;

        // A voice offer ("offer_sound") receives offerId and status, while a plain "offer"
        // receives publisherId, the gift list and giftPath instead; any other type returns early
        // and leaves the frame empty.
        switch (type) {
            case "offer_sound":
                baseFragment= OfferSoundSignFragment.newInstance(userId,offerId,status,content);
                break;
            case "offer":
                baseFragment=OfferSignFragment.newInstance(userId,publisherId,giftList,content,giftPath);
                break;
            default:
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, baseFragment).commit();
        getSupportFragmentManager().beginTransaction().show(baseFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before setupFragment writes to them, and the extras
        // must be read before the fragment is chosen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_sign_list);
        ButterKnife.bind(this);
        readIntentExtras();
        setupFragment();
    }
}
