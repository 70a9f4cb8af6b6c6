/*
 * Lists media folders for a picker in R.layout.pic_folder_item rows. Each row shows the first
 * media item as a center-cropped cover, the item count and the folder name. A check mark appears
 * on the row whose position equals PickerConfig.folderSelectIndex. That index is shared static
 * state read only while binding, so changing it needs a rebind of the affected rows.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.Folder;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.PickerConfig;
import com.evriza.mcall2.util.ImageLoader;

public class PicFolderAdapter extends BaseQuickAdapter<Folder, BaseViewHolder> {
    private Context context;

    public PicFolderAdapter(Context context) {
        super(R.layout.pic_folder_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Folder item) {
        // Taps on the row root go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.rl_main);
        ImageView imageView = helper.getView(R.id.img_cover);
        if (item.getMedias() != null && !item.getMedias().isEmpty()) {
            MediaBean bean = item.getMedias().get(0);
            // The cover and count are set only when the first item has a path. Otherwise both keep
            // whatever a recycled row last showed.
            if (!TextUtils.isEmpty(bean.path)) {
                ImageLoader.getInstance().loadCenterCropImage(context, imageView, bean.path);
                helper.setText(R.id.txt_picNum, item.getMedias().size() + "张");
            }
        }
        helper.setText(R.id.txt_folderName, item.name);
        // Compares the row's layout position, not a data index, with the shared selected index.
        if (helper.getLayoutPosition() == PickerConfig.folderSelectIndex) {
            helper.setVisible(R.id.img_isSelect, true);
        } else {
            helper.setVisible(R.id.img_isSelect, false);
        }
    }

    public void upDateItem(int position, Folder folder) {
        // Requests a rebind of that one row with the folder as payload. The folder does not
        // replace the entry in the data list.
        notifyItemChanged(position, folder);
    }
}
