/*
 * Shows a live room's advertising banners as an auto-playing gallery with one dot per banner, and
 * opens a banner's target when it is tapped. newInstance stores the live detail, onCreate reads
 * it, and onViewCreated resets the dot state before initBanner wires the bound views. initBanner
 * connects BGABanner's adapter to bindBannerItem and loadBannerImage and its delegate to
 * onBannerClick, and keeps the dots in step with page changes through bannerCount and
 * currentPoint. Auto play is stopped in both onDestroyView and onDestroy.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.GPageTransformer;

import java.util.List;

public class LiveAdBannerFragment extends BaseFragment {

    @BindView(R.id.ad_banner)
    BGABanner adBanner;
    @BindView(R.id.ll_point)
    LinearLayout llIndexPoint;
    /**
     * Read from arguments in onCreate; when it is null, or has no banners, initBanner leaves the
     * banner empty.
     */
    LiveDetailBean.OnlyOneDataBean liveDetail;
    /**
     * Number of banners the dots were last built for; updateIndexPoints rebuilds only when this
     * changes.
     */
    private int bannerCount = 0;
    /**
     * Index of the dot currently marked selected.
     */
    private int currentPoint = 0;

    /**
     * 加载banner图片
     */
    private void loadBannerImage(View itemView, LiveDetailBean.OnlyOneDataBean.AdBannerBean adBannerBean) {
        ImageView imgView = itemView.findViewById(R.id.img);
        // The default image is shown both while loading and when loading fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_adv_bg)
                .error(R.drawable.default_adv_bg);
        Glide.with(getActivity())
                .load(adBannerBean.getImg())
                .apply(options)
                .into(imgView);
    }

    /**
     * banner图点击事件
     */
    private static void onBannerClick(BGABanner banner,
                                      View itemView,
                                      LiveDetailBean.OnlyOneDataBean.AdBannerBean adBannerBean,
                                      final int itemPosition) {
        // A tap on a null model is ignored; otherwise the banner's Android URL and name are handed
        // to CommonUtils.jumpToTargetView.
        if (adBannerBean == null) {
            return;
        }
        CommonUtils.jumpToTargetView(adBannerBean.getAndroidUrl(), adBannerBean.getBannerName());
    }

    private void updateIndexPoints(List<LiveDetailBean.OnlyOneDataBean.AdBannerBean> bannerBeen) {
        // With an unchanged count the existing dots stay. For example, 3 banners give three 6dp
        // dots with a 6dp right margin and the first one selected, while a single banner clears
        // the row and adds no dots.
        if (bannerCount != bannerBeen.size()) {
            bannerCount = bannerBeen.size();
            llIndexPoint.removeAllViews();
            if (bannerBeen.size() <= 1) {
                return;
            }
            for (int i = 0; i < bannerBeen.size(); i++) {
                View view = new View(getActivity());
                view.setBackgroundResource(R.drawable.activity_entrance_guide_point_selector);
                int px = ScreenUtils.dip2px(getActivity(), 6.0f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px, px);
                layoutParams.rightMargin = ScreenUtils.dip2px(getActivity(), 6.0f);
                view.setLayoutParams(layoutParams);
                if (i == 0) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
                llIndexPoint.addView(view);
            }
        }
    }


    /**
     * 布局适配器
     */
    private void bindBannerItem(BGABanner banner,
                                View itemView,
                                LiveDetailBean.OnlyOneDataBean.AdBannerBean liveActivityEntrance,
                                final int position) {
        if (liveActivityEntrance != null) {
            loadBannerImage(itemView, liveActivityEntrance);
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        if (liveDetail == null) {
            return;
        }
        List<LiveDetailBean.OnlyOneDataBean.AdBannerBean> bannerBeen = liveDetail.getBanners();
        if (bannerBeen == null || bannerBeen.isEmpty()) {
            return;
        }
        BGABanner.Adapter lvAdapter = (BGABanner.Adapter<View, LiveDetailBean.OnlyOneDataBean.AdBannerBean>) (banner,
                itemView,
                model,
                position) -> {
            bindBannerItem(banner, itemView, model, position);
        };
        adBanner.setAutoPlayInterval(5000);
        adBanner.setAdapter(lvAdapter);
        adBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Guards against pages without a dot; with one banner there are zero children, so
                // every call returns here.
                if (llIndexPoint == null || llIndexPoint.getChildCount() <= arg0) {
                    return;
                }
                // Moving from page 0 to 2 selects dot 2 and deselects dot 0, and then currentPoint
                // becomes 2.
                if (currentPoint != arg0) {
                    llIndexPoint.getChildAt(arg0).setSelected(true);
                    llIndexPoint.getChildAt(currentPoint).setSelected(false);
                    currentPoint = arg0;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Each banner is inflated from item_live_banner and filled in by bindBannerItem through
        // the adapter set above.
        adBanner.setData(R.layout.item_live_banner, bannerBeen,
                null);
        // One banner: no auto play and one offscreen page. More banners: auto play every 5000 ms
        // and two offscreen pages, so the neighbours on both sides exist for the gallery effect.
        if (bannerBeen.size() <= 1) {
            adBanner.setAutoPlayAble(false);
            adBanner.getViewPager().setOffscreenPageLimit(1);
        } else {
            adBanner.setAutoPlayAble(true);
            adBanner.getViewPager().setOffscreenPageLimit(2);
        }
        updateIndexPoints(bannerBeen);
        // Turning off child clipping lets neighbouring pages show beside the current one while
        // GPageTransformer animates them.
        adBanner.getViewPager().setClipChildren(false);
        //设置画廊动画
        adBanner.getViewPager().setPageTransformer(false, new GPageTransformer());
        adBanner.setDelegate((BGABanner.Delegate<View, LiveDetailBean.OnlyOneDataBean.AdBannerBean>) (banner,
                itemView,
                model,
                position) -> {
            onBannerClick(banner, itemView, model, position);
        });
    }

    public static LiveAdBannerFragment newInstance(LiveDetailBean.OnlyOneDataBean liveDetail) {
        LiveAdBannerFragment fragment = new LiveAdBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveDetailInfo", liveDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance.
        liveDetail = (LiveDetailBean.OnlyOneDataBean) getArguments().getSerializable("liveDetailInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_adbanner, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before initBanner so that a recreated view builds fresh dots and starts on dot 0.
        bannerCount = 0;
        currentPoint = 0;
        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adBanner.stopAutoPlay();
    }
}
