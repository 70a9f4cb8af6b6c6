/*
 * Keeps lookup tables from level id to badge icon and to level name for two kinds of level, charm
 * and wealth, in static SparseArrays shared across the process. list2CharmListMap and
 * list2WealthListMap fill the tables from server bean lists and save them as JSON in preferences;
 * json2Map replaces them wholesale. Every getter first calls loadCache, which refills an empty
 * table from the saved strings. showCharmById and showWealthById use the image getters to load a
 * badge or hide it.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.UserLevelList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LevelBadges {
    private static SparseArray<String> wealthList = new SparseArray<String>(); // 财富等级
    private static SparseArray<String> charmList = new SparseArray<String>(); // 魅力等级
    private static SparseArray<String> wealthNames = new SparseArray<String>(); // 财富等级
    private static SparseArray<String> charmNames = new SparseArray<String>(); // 魅力等级

    /**
     * A kind is reloaded only while its icon table is empty or null; its name table is read in the
     * same step, so names are not reloaded on their own once icons are present.
     */
    private static void loadCache() {
        Logger.d("--checkJsonImg-- charmList.size : " + charmList.size() + "  wealthList.size :" + wealthList.size());
        if (charmList == null || charmList.size() == 0) {
            // Gson returns null for null or empty JSON, so json2Map can leave a table null; this
            // restores an empty table before preferences are read.
            if (charmList == null) {
                charmList = new SparseArray<String>();
            }

            String charm = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "charm_list");
            if (!TextUtils.isEmpty(charm)) {
                charmList = new Gson().fromJson(charm, new TypeToken<SparseArray<String>>() {
                }.getType());
            }

            String charmName = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "charm_name");
            if (!TextUtils.isEmpty(charmName)) {
                charmNames = new Gson().fromJson(charmName, new TypeToken<SparseArray<String>>() {
                }.getType());
            }
        }

        if (wealthList == null || wealthList.size() == 0) {
            if (wealthList == null) {
                wealthList = new SparseArray<String>();
            }
            String wealth = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "wealth_list");
            if (!TextUtils.isEmpty(wealth)) {
                wealthList = new Gson().fromJson(wealth, new TypeToken<SparseArray<String>>() {
                }.getType());
            }

            String wealthName = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "wealth_name");
            if (!TextUtils.isEmpty(wealthName)) {
                wealthNames = new Gson().fromJson(wealthName, new TypeToken<SparseArray<String>>() {
                }.getType());
            }

        }
    }


    public static String getCharmImg(int levelId) {
        loadCache();
        // An empty table gives "" while a non-empty table without levelId gives null; e.g. with
        // only level 3 stored, getCharmImg(5) returns null.
        return charmList.size() == 0 ? "" : charmList.get(levelId);
    }

    public static String getCharmNameById(int levelId) {
        loadCache();
        // Unlike the image getters there is no empty-table guard, so an unknown or unloaded id
        // gives null.
        return charmNames.get(levelId);
    }

    public static String getWealthImg(int levelId) {
        loadCache();
        return wealthList.size() == 0 ? "" : wealthList.get(levelId);
    }

    public static String getWealthNameById(int levelId) {
        loadCache();
        return wealthNames.get(levelId);
    }


    /**
     * Replaces all four tables from JSON strings without writing them to preferences, so loadCache
     * cannot restore them later from these values.
     */
    public static void json2Map(final String charm, final String wealth, final String charmName, final String wealthName) {
        charmList = new Gson().fromJson(charm, new TypeToken<SparseArray<String>>() {
        }.getType());
        wealthList = new Gson().fromJson(wealth, new TypeToken<SparseArray<String>>() {
        }.getType());
        charmNames = new Gson().fromJson(charmName, new TypeToken<SparseArray<String>>() {
        }.getType());
        wealthNames = new Gson().fromJson(wealthName, new TypeToken<SparseArray<String>>() {
        }.getType());
    }

    /**
     * Null or empty input changes nothing and writes nothing. Entries are merged by level id, so a
     * repeated id keeps the last item's icon and name, and the whole merged table, not only the
     * new items, is saved.
     */
    public static void list2CharmListMap(List<UserLevelList.OnlyOneDataBean.CharmListBean> charmListBeen) {
        if (null == charmListBeen || charmListBeen.isEmpty()) {
            return;
        }
        for (UserLevelList.OnlyOneDataBean.CharmListBean item : charmListBeen) {
            charmList.put(item.getLevelID(), item.getIcon());
            charmNames.put(item.getLevelID(), item.getLevelName());
        }
        PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "charm_list", new Gson().toJson(charmList));
        PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "charm_name", new Gson().toJson(charmNames));
    }

    public static void list2WealthListMap(List<UserLevelList.OnlyOneDataBean.WealthListBean> wealthListBeen) {
        if (null == wealthListBeen || wealthListBeen.isEmpty()) {
            return;
        }
        for (UserLevelList.OnlyOneDataBean.WealthListBean item : wealthListBeen) {
            wealthList.put(item.getLevelID(), item.getIcon());
            wealthNames.put(item.getLevelID(), item.getLevelName());
        }
        PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "wealth_list", new Gson().toJson(wealthList));
        PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "wealth_name", new Gson().toJson(wealthNames));
    }

    /**
     * 展示魅力
     *
     * @param levelId 等级id
     */
    public static void showCharmById(Context context, int levelId, RelativeLayout layout, TextView levelName, ImageView levelImage) {
        // -1 means no level: the layout is hidden and no image is loaded; any other id shows the
        // layout even when no icon is stored for it.
        if (levelId != -1) {
            layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(context, levelImage, getCharmImg(levelId));
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示财富
     *
     * @param levelId 等级id
     */
    public static void showWealthById(Context context, int levelId, RelativeLayout layout, TextView levelName, ImageView levelImage) {
        // Same rule as showCharmById, reading the wealth table instead.
        if (levelId != -1) {
            layout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(context, levelImage, getWealthImg(levelId));
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
