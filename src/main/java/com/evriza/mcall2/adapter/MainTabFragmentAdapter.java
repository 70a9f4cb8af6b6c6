/*
 * Supplies the main screen's tab fragments by position. notifyData sets only how many tabs exist;
 * the entries of the list are never read. getItem builds a new fragment for each index.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.fragment.AboutMeFragment;
import com.evriza.mcall2.fragment.ConversationListFragment;
import com.evriza.mcall2.fragment.LiveAndLiveAttentionFragment;
import com.evriza.mcall2.fragment.VoiceChatFragment;
import com.evriza.mcall2.fragment.VoiceMainFragment;

import java.util.List;

public class MainTabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Integer> tabTypes;

    public MainTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTypes == null ? 0 : tabTypes.size();
    }

    @Override
    public Fragment getItem(int i) {
        // When isAndroidCheck is true the order is voice chat, voice main, conversations, about
        // me. When it is false, index 2 is the live view, index 3 is conversations and index 4 is
        // about me. Any other index falls back to voice chat.
        switch (i) {
            case 0:
                return VoiceChatFragment.newInstance();
            case 1:
                return VoiceMainFragment.newInstance();
            case 2:
                return User.getInstance().isAndroidCheck()?ConversationListFragment.newInstance():LiveAndLiveAttentionFragment.newInstance();
            case 3:
                return User.getInstance().isAndroidCheck()? AboutMeFragment.newInstance():ConversationListFragment.newInstance();
            case 4:
                return AboutMeFragment.newInstance();
            default:
                return VoiceChatFragment.newInstance();
        }
    }

    public void notifyData(List<Integer> tabTypes) {
        this.tabTypes = tabTypes;
        notifyDataSetChanged();
    }
}
