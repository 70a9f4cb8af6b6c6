/*
 * Supplies pager fragments for several tabbed screens, and the type given to the constructor
 * chooses which fragments getItem creates. Each constructor fills only the fields its types need:
 * ids, beans for type 200, titles for types 500 and 700, and gift and popular id lists plus a
 * column id for type 400. The page count always comes from ids, so every other list must be at
 * least as long as ids.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.fragment.FindingFragment;
import com.evriza.mcall2.fragment.LiveGiftRankMainFragment;
import com.evriza.mcall2.fragment.LivePopularFragment;
import com.evriza.mcall2.fragment.LivePopularMainFragment;
import com.evriza.mcall2.fragment.LiveRecommendFragment;
import com.evriza.mcall2.fragment.LiveValueRankFragment;
import com.evriza.mcall2.fragment.OfferFragment;
import com.evriza.mcall2.fragment.OfferSoundsFragment;
import com.evriza.mcall2.fragment.TalkChatFragment;
import com.evriza.mcall2.fragment.wallfragment.WallAllFragment;

import java.util.ArrayList;
import java.util.List;

public class RankFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Sets the number of pages for every type, including those whose fragments never read it.
     */
    private List<Integer> ids;
    private ArrayList<Integer> giftIds;
    private ArrayList<Integer> popularIds;
    List<LiveColumnList.OnlyOneDataBean> beans;
    private List<String> titles;
    private int type;
    private int columnId;

    public RankFragmentAdapter(FragmentManager fm, List<Integer> ids, int type) {
        super(fm);
        this.ids = ids;
        this.type = type;
    }

    public RankFragmentAdapter(FragmentManager fm, List<Integer> ids, int type, List<String> titles) {
        super(fm);
        this.ids = ids;
        this.type = type;
        this.titles = titles;
    }

    public RankFragmentAdapter(FragmentManager fm, List<Integer> ids, List<LiveColumnList.OnlyOneDataBean> beans, int type) {
        super(fm);
        this.ids = ids;
        this.type = type;
        this.beans = beans;
    }

    public RankFragmentAdapter(FragmentManager fm, ArrayList<Integer> ids, ArrayList<Integer> giftIds, ArrayList<Integer> popularIds, int type, int columnId) {
        super(fm);
        this.ids = ids;
        this.type = type;
        this.giftIds = giftIds;
        this.popularIds = popularIds;
        this.columnId = columnId;
    }

    @Override
    public int getCount() {
        // A null ids list gives an empty pager.
        return ids == null ? 0 : ids.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for unknown types and for positions above 3 in type 600.
        Fragment fragment = null;
        switch (type) {
            case 100://排行榜增值分享价值
                fragment = LiveValueRankFragment.newInstance(ids.get(position));
                break;
            case 300://直播人气排行榜
                fragment = LivePopularFragment.newInstance(ids.get(position));
                break;
            case 200://直播推荐
                LiveColumnList.OnlyOneDataBean bean = beans.get(position);
                // A bean whose isIsBanner is false passes 1, and a banner bean passes 0. The last
                // argument is true only for the third page.
                fragment = LiveRecommendFragment.newInstance(!bean.isIsBanner() ? 1 : 0, bean.getID(), bean, position == 2);
                break;
            case 600:
                // Only the first page uses its id; the other three fixed pages take no arguments.
                switch (position) {
                    case 0:
                        fragment = FindingFragment.newInstance(ids.get(position));
                        break;
                    case 1:
                        fragment = OfferFragment.newInstance();
                        break;
                    case 2:
                        fragment = WallAllFragment.newInstance();
                        break;
                    case 3:
                        fragment = OfferSoundsFragment.newInstance();
                        break;
                }
                break;
            case 700:
                // Types 700 and 500 create the same fragment and differ only in which page gets
                // true: the second page for 700 and the first for 500.
                fragment = TalkChatFragment.newInstance(position == 1, titles.get(position));
                break;
            case 500:
                fragment = TalkChatFragment.newInstance(position == 0, titles.get(position));
                break;
            case 400://直播 榜单
                // The first page shows the gift ranking, and every later page shows the popularity
                // ranking, both scoped by columnId.
                if (position == 0) {
                    fragment = LiveGiftRankMainFragment.newInstance(giftIds, columnId);
                } else {
                    fragment = LivePopularMainFragment.newInstance(popularIds, columnId);
                }
                break;
            default:
                break;
        }
        return fragment;
    }
}
