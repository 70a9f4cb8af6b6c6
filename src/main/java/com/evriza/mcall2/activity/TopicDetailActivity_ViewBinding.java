/*
 * Connects TopicDetailActivity's annotated fields and click handler to views found under a root
 * view, and can later undo that. The constructor looks up each view by id, requires it to exist
 * with the declared type, and routes clicks on img_back and img_add_topic to target.onClick.
 * unbind clears every field and both click listeners, and can run only once per binding.
 */
package com.evriza.mcall2.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    private TopicDetailActivity target;

    private View imgBackView;
    private View imgAddTopicView;

    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // The one-argument form searches the activity's window decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws, quoting the field description, if the id is missing or the
        // view has a different class.
        target.mIvTopicHead = Utils.findRequiredViewAsType(source, R.id.iv_topic_head, "field 'mIvTopicHead'", ImageView.class);
        target.mTvTopicTipsIcon = Utils.findRequiredViewAsType(source, R.id.tv_topicTipsIcon, "field 'mTvTopicTipsIcon'", TextView.class);
        target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        target.mtvHeatNum = Utils.findRequiredViewAsType(source, R.id.tv_heatNum, "field 'mtvHeatNum'", TextView.class);
        target.mTvTopicDescription = Utils.findRequiredViewAsType(source, R.id.tv_topic_description, "field 'mTvTopicDescription'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        // Kept so that unbind can detach this view's listener after the field itself has been
        // nulled.
        imgBackView = view;
        // DebouncingOnClickListener drops taps repeated in quick succession, so a double tap on
        // back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_topic, "field 'mImgAddTopic' and method 'onClick'");
        target.mImgAddTopic = Utils.castView(view, R.id.img_add_topic, "field 'mImgAddTopic'", ImageView.class);
        // Kept for the same reason as imgBackView: unbind removes this listener.
        imgAddTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mCoordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'mCoordinatorlayout'", CoordinatorLayout.class);
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the activity from holding on to the old layout.
        target.mIvTopicHead = null;
        target.mTvTopicTipsIcon = null;
        target.mTvTopicTitle = null;
        target.mtvHeatNum = null;
        target.mTvTopicDescription = null;
        target.mImgBack = null;
        target.mImgAddTopic = null;
        target.mToolbar = null;
        target.mCollapsingToolbar = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mCoordinatorlayout = null;
        target.mTvCommentNum = null;
        target.mTvOpen = null;

        // Listeners are cleared so the views no longer reach back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgAddTopicView.setOnClickListener(null);
        imgAddTopicView = null;
    }
}
