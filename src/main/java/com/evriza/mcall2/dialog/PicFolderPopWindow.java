/*
 * A popup anchored to the bottom of the screen that lists picture folders and lets the user pick
 * one. The constructor inflates the layout, binds the RecyclerView and installs a row-click
 * listener. showPop then hands the list to the adapter and shows the window. Tapping a row stores
 * that folder as the selection in the static state of FolderListContent, redraws the old and new
 * rows, and posts a SelectPicFolderEvent on the default EventBus. Call showPop with a non-null
 * list before any row can be tapped, because the listener reads the folders field.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.PicFolderAdapter2;
import com.evriza.mcall2.entity.FolderItem;
import com.evriza.mcall2.entity.FolderListContent;
import com.evriza.mcall2.entity.event.SelectPicFolderEvent;
import com.evriza.mcall2.popupWindow.FadePopWindow;
import com.evriza.mcall2.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PicFolderPopWindow extends FadePopWindow {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Set only by showPop when its argument is non-null. It stays null until then, and a null
     * argument keeps the previous list.
     */
    private List<FolderItem> folders;
    private PicFolderAdapter2 adapter;
    private Context context;
    private View rootView;

    public PicFolderPopWindow(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pic_folder_pop, null);
        setContentView(rootView);
        setBackgroundDrawable(null);

        ButterKnife.bind(this, rootView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is two thirds of the screen height, multiplied before the integer division.
        // For example, 1920 px gives 1920 * 2 / 3 = 1280 px.
        setHeight(ScreenUtils.getScreenHeight(context) * 2 / 3);

        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PicFolderAdapter2(context);
        recycleView.setAdapter(adapter);
        recycleView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The old index is read before setSelectedFolder overwrites it, so both the
                // previously selected row and the new row are redrawn. Tapping the already
                // selected row just notifies that row twice.
                int selectedFolderIndex = FolderListContent.selectedFolderIndex;
                FolderListContent.setSelectedFolder(folders.get(position), position);
                PicFolderPopWindow.this.adapter.notifyItemChanged(selectedFolderIndex);
                PicFolderPopWindow.this.adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new SelectPicFolderEvent());
            }
        });
    }

    public void showPop(View parent, List<FolderItem> folders) {
        if (folders != null){
            this.folders = folders;
            adapter.setNewData(this.folders);
        }
        // Because of Gravity.BOTTOM, the y offset is measured from the bottom edge. The parent's
        // declared layout height is used as that offset.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, parent.getLayoutParams().height);
    }


}
