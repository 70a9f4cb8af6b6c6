/*
 * Lists image folders with a cover, a name and a picture count. It ticks the row whose layout
 * position equals the static selectedFolderIndex shared through FolderListContent. Taps anywhere
 * on a row go to the host through the child-click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.FolderItem;
import com.evriza.mcall2.entity.FolderListContent;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PicFolderAdapter2 extends BaseQuickAdapter<FolderItem, BaseViewHolder> {
	private Context context;

	public PicFolderAdapter2(Context context) {
		super(R.layout.pic_folder_item);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, FolderItem item) {
		helper.addOnClickListener(R.id.rl_main);
		ImageView imageView = helper.getView(R.id.img_cover);
		// With an empty cover path, nothing is loaded into the image view.
		if (!TextUtils.isEmpty(item.coverImagePath)) {
			ImageLoader.getInstance().loadCenterCropImage(context, imageView, item.coverImagePath);
		}
		helper.setText(R.id.txt_folderName, item.name);
		// The count is followed by "张", the Chinese counter word for pictures.
		helper.setText(R.id.txt_picNum, item.getNumOfImages()+"张");
		boolean isSelect = helper.getLayoutPosition() == FolderListContent.selectedFolderIndex;
		helper.setVisible(R.id.img_isSelect, isSelect);
	}

	/**
	 * Passing the folder as the payload makes RecyclerView rebind only row i.
	 */
	public void upDateItem(int i, FolderItem folderItem) {
		notifyItemChanged(i, folderItem);
	}
}
