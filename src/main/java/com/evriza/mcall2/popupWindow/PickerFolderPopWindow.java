/*
 * Popup of album folders whose height is two thirds of the screen, listed in a RecyclerView
 * through PicFolderAdapter. showPop replaces the adapter's data, or redraws the current data when
 * given null, and shows the list just above the bottom bar. A click on a row's child view posts an
 * event with that folder and its position. The window never dismisses itself; the event's receiver
 * has to do that.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evriza.mcall2.adapter.PicFolderAdapter;
import com.evriza.mcall2.entity.Folder;
import com.evriza.mcall2.entity.event.SelectPicFolderEvent;
import com.evriza.mcall2.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The local album's folder list, above the bottom bar: each folder with its cover and count, the
 * chosen one marked. Tapping a folder posts SelectPicFolderEvent with it and its index.
 */
public class PickerFolderPopWindow extends FadePopWindow {

    private final PicFolderAdapter adapter;
    /**
     * Kept beside the adapter so the click handler can turn a position into a Folder; empty until
     * showPop receives a list.
     */
    private ArrayList<Folder> folders = new ArrayList<>();

    public PickerFolderPopWindow(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pic_folder_pop, null);
        setContentView(rootView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a 1920 px tall screen gives a 1280 px popup.
        setHeight(ScreenUtils.getScreenHeight(context) * 2 / 3);
        RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PicFolderAdapter(context);
        recycleView.setAdapter(adapter);
        recycleView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes this.folders, which holds the same list the adapter was
                // last given.
                EventBus.getDefault().post(new SelectPicFolderEvent(folders.get(position), position));
            }
        });
    }

    /** Shows the folders above the bar. */
    public void showPop(RelativeLayout bottomBar, ArrayList<Folder> folders) {
        // Passing null keeps the previous list and only redraws it, for example to move the
        // selected marker.
        if (folders != null) {
            this.folders = folders;
            adapter.setNewData(folders);
        } else {
            adapter.notifyDataSetChanged();
        }
        // With BOTTOM gravity, a y offset equal to the bar's height puts the popup's bottom edge
        // on the bar's top edge; a 150 px bar lifts it 150 px.
        showAtLocation(bottomBar, Gravity.BOTTOM, 0, bottomBar.getHeight());
    }
}
