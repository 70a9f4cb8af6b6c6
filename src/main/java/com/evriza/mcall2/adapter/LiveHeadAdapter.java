/*
 * Drives a grid of live-stream cover images plus a trailing "add" cell, capped at maxImages cells.
 * liveHeads holds the server entries shown in the cells. photoPaths is a parallel list of their
 * image paths, passed to the full-screen preview. Tapping an image opens the preview, or the
 * listener for the add cell. Tapping the delete button sends a delete request; on success the
 * entry is removed from both lists at the same index and the grid is redrawn.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.bumptech.glide.Glide;
import com.evriza.mcall2.activity.UserBigAvatarActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveSettingBean;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveHeadAdapter extends RecyclerView.Adapter<LiveHeadAdapter.ImageViewHolder> {
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private Context context;
    private List<LiveSettingBean.LiveHeadListBean> liveHeads;
    /**
     * Must line up index for index with liveHeads, since the preview index and the delete removal
     * both use positions from liveHeads. It is filled only by setData.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Total number of cells, including the add cell.
     */
    private int maxImages = 4;

    public LiveHeadAdapter(List<LiveSettingBean.LiveHeadListBean> liveHeadListBeans, Context context) {
        liveHeads = liveHeadListBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<LiveSettingBean.LiveHeadListBean> list){
        // Rebuilds only the preview path list from the given entries. It neither changes liveHeads
        // nor redraws.
        photoPaths.clear();
        for(int i =0;i<list.size();i++){
            photoPaths.add(list.get(i).getLiveHeadImage());
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置展示的最大数量
     *
     * @param maxImages
     */
    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public int getItemCount() {
        // One extra cell is reserved for the add button unless that would pass maxImages. With
        // maxImages 4, three heads give a count of 4 (the last cell is the add cell), while four
        // heads give 4 with no add cell.
        int count = liveHeads == null ? 1 : liveHeads.size() + 1;
        if (count > maxImages) {
            return liveHeads.size();
        } else {
            return count;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_published_grida, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void notifyDataSetChanged(List<LiveSettingBean.LiveHeadListBean> liveHeadListBeans) {
        liveHeads = liveHeadListBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        // Positions inside liveHeads show a real cover. The position past the end is the add cell.
        if (liveHeads != null && position < liveHeads.size()) {
            final File file = new File(liveHeads.get(position).getLiveHeadImage());
            Log.d("10101010", "onBindViewHolder: "+liveHeads.get(position).getLiveHeadImage());
            // The add cell switches a holder to FIT_XY, so a reused holder is put back to the
            // layout's own scale type before a cover is loaded.
            holder.imageView.setScaleType(holder.defaultScaleType);
            Glide.with(context)
                    .load(liveHeads.get(position).getLiveHeadImage())
                    .into(holder.imageView);
            holder.deleteButton.setVisibility(View.VISIBLE);

            // The lambda keeps the file and the position from this bind call.
            holder.deleteButton.setOnClickListener(v -> {
                deleteHeadClicked(file, position, v);
            });
            // A verify status of 0 shows the "auditing" label over the cover.
            holder.auditingText.setVisibility(liveHeads.get(position).getVerifyStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            Glide.with(context)
                    .load(R.drawable.image_add)
                    .into(holder.imageView);
            // The add cell shows the add drawable stretched to fill the cell and has no delete
            // button.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.deleteButton.setVisibility(View.GONE);
            holder.auditingText.setVisibility(View.INVISIBLE);
        }

        // The whole cell forwards to the listener, so setListener must be called before any tap or
        // the call has no target.
        holder.root.setOnClickListener(v -> {
            onItemClicked(holder, position, v);

        });

        holder.imageView.setOnClickListener(v -> {
            openPreview(position, holder, v);
        });
    }

    //预览
    private void openPreview(int position, ImageViewHolder holder, View v) {
        // A real cover opens the preview at its index, with the full path list so the preview can
        // page through all covers.
        if (liveHeads != null && position < liveHeads.size()) {
            Intent intent = new Intent();
            intent.setClass(context, UserBigAvatarActivity.class);
            intent.putStringArrayListExtra("photo_list", photoPaths);
            intent.putExtra("index", position);
            context.startActivity(intent);
        } else {
            // A tap on the add cell is handed to the listener, the same as a tap on the cell
            // itself.
            listener.onItemClick(holder, position);
        }
    }

    private void onItemClicked(ImageViewHolder holder, int position, View v) {
        listener.onItemClick(holder, position);
    }

    //删除头像
    private void deleteHeadClicked(File file, int position, View v) {
        deleteHead(file, position);
    }

    private void deleteHead(File file, int position) {
        // The loading dialog is shown only when the context is an MCallFragmentActivity, but the
        // response handlers hide it in every case.
        if (context instanceof MCallFragmentActivity) {
            ((MCallFragmentActivity) context).showLoadingDialog("", true);
        }
        // The entry object is captured now, so the success handler finds it again by indexOf. This
        // removes the right item even if the list has shifted while the request was in flight.
        final LiveSettingBean.LiveHeadListBean head = liveHeads.get(position);
        Map<String, String> params = new HashMap<>();
        // The server identifies the cover by its AutoID, or by "0" when the entry is null.
        params.put("ID", liveHeads.get(position) == null ? "0" : liveHeads.get(position).getAutoID() + "");
        params.put(Constants.controlName, "DeleteLiveHead");

        ApiRequestSender.getInstance().delLiveHead(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // On a failed request the lists stay as they were and only the dialog is closed.
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("删除直播头像 ---- " + baseResponse.toString());

                // Only a successful status removes anything. The image path is also tried as a
                // local file, and it is deleted only if it exists on the device.
                if (baseResponse.isReturnStatus()) {
                    if (file.exists()) {
                        file.delete();
                    }
                    int index = liveHeads.indexOf(head);
                    if (index >= 0) {
                        liveHeads.remove(index);
                        photoPaths.remove(index);
                    }
                    LiveHeadAdapter.this.notifyDataSetChanged();
                    ToastUtils.showToast(baseResponse.getMessageCN());
                }
                // The dialog is hidden whether the server accepted or refused the deletion.
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(ImageViewHolder holder, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView imageView;
        public final Button deleteButton;
        public final View root;
        public TextView auditingText;
        public final ImageView.ScaleType defaultScaleType;

        /**
         * The default scale type is read from the freshly inflated view before any binding changes
         * it. onBindViewHolder uses it to restore covers.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            defaultScaleType = imageView.getScaleType();
            deleteButton = itemView.findViewById(R.id.bt_del);
            auditingText = itemView.findViewById(R.id.tv_auditing);
            root = itemView;
        }
    }
}
