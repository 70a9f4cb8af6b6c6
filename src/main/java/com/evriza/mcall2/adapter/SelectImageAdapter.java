/*
 * Binds picked-image cells in a three-column grid. Each cell sizes its image and its background to
 * the same square, loads the image from its path and shows a selected mark. Taps on the selection
 * area go out through the base adapter's child-click callback for rl_isSelect, and upDateItem
 * rebinds one cell after its selection changes.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;

public class SelectImageAdapter extends BaseQuickAdapter<SelectImageItem, BaseViewHolder> {
    private Context context;

    public SelectImageAdapter(Context context) {
        super(R.layout.select_pic_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImageItem item) {
        helper.addOnClickListener(R.id.rl_isSelect);
        ImageView img_source = helper.getView(R.id.img_source);
        ImageView img_isSelect = helper.getView(R.id.img_isSelect);
        ImageView img_bg = helper.getView(R.id.img_bg);

        ViewGroup.LayoutParams imgSourceParams = img_source.getLayoutParams();
        // square cells, three per row
        int imageViewItem = (ScreenUtils.getScreenWidth(context) - 16) / 3;
        imgSourceParams.width = imageViewItem;
        imgSourceParams.height = imageViewItem;
        img_source.setLayoutParams(imgSourceParams);

        ViewGroup.LayoutParams bgSourceParams = img_bg.getLayoutParams();
        bgSourceParams.width = imageViewItem;
        bgSourceParams.height = imageViewItem;
        img_bg.setLayoutParams(bgSourceParams);
        if (!TextUtils.isEmpty(item.getPath())) {
            ImageLoader.getInstance().loadImage(context, img_source, item.getPath());

        }

        img_isSelect.setSelected(item.isSelected());
    }



    public void upDateItem(int position, SelectImageItem bean) {
        // The bean is passed as a payload, so only the cell at that position is rebound, not the
        // whole grid.
        notifyItemChanged(position, bean);
    }
}
