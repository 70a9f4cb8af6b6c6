/*
 * Builds a bottom-anchored grid dialog of room actions and reports which one was tapped. The item
 * set is fixed in the constructor from isOwner and isLocked. A tap stores the item's id in
 * selectedId and closes the dialog, and onDismiss then passes selectedId to the registered
 * listener. Items 3, 4, 5, 6 and 12 show a red dot until their first tap, which stores a boolean
 * preference so later binds leave the dot hidden.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.DialogBean;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a Dialog rather than extending one, and registers itself as that dialog's dismiss listener
 * so it can forward selectedId.
 */
public class LiveMoreDialog implements DialogInterface.OnDismissListener{
    /**
     * Filled by ButterKnife.bind in the constructor, which must run before initItems reads it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context context;
    private View contentView;
    private Dialog dialog;
    private boolean isOwner;
    private boolean isLocked;
    /**
     * Built once by initItems, and the adapter is given this same list.
     */
    private List<DialogBean> items = new ArrayList<>();
    /**
     * Id of the last tapped item. It is 0 if the dialog closes before any tap, and show() resets
     * it.
     */
    private int selectedId;

    public LiveMoreDialog(Context context,boolean isOwner,boolean isLocked) {
        this.context = context;
        this.isOwner = isOwner;
        this.isLocked = isLocked;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_more, null);
        dialog = new Dialog(context, R.style.LightDialogStyle);
        // Binding must precede initItems, because initItems calls methods on mRecyclerView
        // straight away.
        ButterKnife.bind(this,contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        // A full-width sheet as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The items are chosen only here, so isOwner and isLocked are fixed for this instance; a
        // changed lock state needs a new LiveMoreDialog.
        initItems();
        // Every dismissal goes through onDismiss, whether it comes from an item tap, an outside
        // touch or the back key.
        dialog.setOnDismissListener(this);
    }
    /**
     * Lays items out five per row. A locked owner gets 11 items (3 rows), an unlocked owner 10 (2
     * rows) and a visitor 7 (2 rows).
     */
    private void initItems() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(context,5));
        if(isOwner){
            items.add(new DialogBean(1,R.drawable.live_send_pic,"发送图片"));
            if(isLocked){
                // Id 2 appears in both lock states with a different icon and label, so the
                // listener gets 2 either way; only the locked state adds id 3.
                items.add(new DialogBean(2,R.drawable.live_more_add_lock,"加锁续费"));
                items.add(new DialogBean(3,R.drawable.live_more_unlock,"房间解锁"));
            } else {
                items.add(new DialogBean(2,R.drawable.live_lock_more,"房间加锁"));
            }
            items.add(new DialogBean(4,R.drawable.live_notic_dialog,"公告设置"));
            items.add(new DialogBean(5,R.drawable.live_setting_more,"房间设置"));
            items.add(new DialogBean(6,R.drawable.live_share_more,"分享房间"));
            items.add(new DialogBean(12, R.drawable.set_hi, "打招呼设置"));
            items.add(new DialogBean(7,R.drawable.live_task_center,"任务中心"));
            items.add(new DialogBean(8,R.drawable.live_vip_pay,"VIP购买"));
            items.add(new DialogBean(9,R.drawable.live_horse_mall,"装扮商城"));
            items.add(new DialogBean(10,R.drawable.live_feedback,"意见反馈"));
        } else {
            items.add(new DialogBean(1,R.drawable.live_send_pic,"发送图片"));
            items.add(new DialogBean(6,R.drawable.live_share_more,"分享房间"));
            // Visitors get id 7 with a different label from the owner's; the listener sees only
            // the id.
            items.add(new DialogBean(7,R.drawable.live_task_center,"赚取积分"));
            items.add(new DialogBean(8,R.drawable.live_vip_pay,"VIP购买"));
            items.add(new DialogBean(9,R.drawable.live_horse_mall,"装扮商城"));
            items.add(new DialogBean(10,R.drawable.live_feedback,"意见反馈"));
            items.add(new DialogBean(11,R.drawable.live_more_re,"举报房间"));
        }

        MoreItemAdapter adapter = new MoreItemAdapter(items,context);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns the id of the last tapped item, or 0 when nothing was tapped since the last show().
     */
    public int getId(){
        return selectedId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
         // A dismissal without a tap reports 0.
         if(dismissListener != null){
             dismissListener.dismiss(selectedId);
         }
    }
    /**
     * May stay null; onDismiss then reports nothing.
     */
    private LiveMoreDismissListener dismissListener;
    public void setOnDisMissListener(LiveMoreDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    public void show(){
        if(dialog != null){
            // Clears the previous tap so that a dismissal without a tap reports 0 and not the
            // earlier id.
            selectedId = 0;
            dialog.show();
        }
    }

    /**
     * A non-static inner class, so click handlers write the outer selectedId and dismiss the outer
     * dialog directly.
     */
    class MoreItemAdapter extends RecyclerView.Adapter<MoreItemAdapter.ItemViewHolder> {

        private List<DialogBean> items = new ArrayList<>();
        private Context context;
        public MoreItemAdapter(List<DialogBean> items,Context context) {
            this.items = items;
            this.context = context;
        }
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so each cell has no parent layout params.
            View view = View.inflate(context,R.layout.dialog_item,null);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(final ItemViewHolder holder,int position) {
            // The dot is shown only for ids 3, 4, 5, 6 and 12 while their preference flag is still
            // false, for example item 4 while "live_set_no" is unset.
            final DialogBean item = items.get(position);
            //显示红点
            if((item.getId() == 3 && !PreferenceUtils.getBoolean(context,"live_add_lock")) ||
                    (item.getId() == 4&&!PreferenceUtils.getBoolean(context,"live_set_no")) ||
                            (item.getId() == 5&&!PreferenceUtils.getBoolean(context,"live_room_set")) ||
                                    (item.getId() == 6&&!PreferenceUtils.getBoolean(context,"live_more_share")) ||
                    (item.getId() == 12 && !PreferenceUtils.getBoolean(context, "live_set_hi"))){
                holder.redDot.setVisibility(View.VISIBLE);
            }
            holder.icon.setImageResource(item.getDrawableId());
            holder.nameText.setText(item.getItemName());
            holder.itemView.setOnClickListener(view -> {
                // Set before dismiss() so that onDismiss reports this item.
                selectedId = item.getId();
                dialog.dismiss();
                // Each red-dot item sets its flag to true and hides the dot. The other ids only
                // close the dialog, because no branch matches them.
                if(item.getId() == 3){
                    PreferenceUtils.putBoolean(context,"live_add_lock",true);
                    holder.redDot.setVisibility(View.GONE);
                    return;
                }
                if(item.getId() == 4){
                    holder.redDot.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean(context,"live_set_no",true);
                    return;
                }
                if(item.getId() == 5){
                    holder.redDot.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean(context,"live_room_set",true);
                    return;
                }
                if (item.getId() == 6) {
                    holder.redDot.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean(context, "live_more_share", true);
                    return;
                }
                if (item.getId() == 12) {
                    holder.redDot.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean(context, "live_set_hi", true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks its views up with findViewById instead of ButterKnife; the red dot view is stored
         * so that clicks can hide it.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView nameText;
            private ImageView redDot;
            public ItemViewHolder(View itemView) {
                super(itemView);
                icon = ((ImageView) itemView.findViewById(R.id.item_icon));
                nameText = ((TextView) itemView.findViewById(R.id.tv_item_name));
                redDot = ((ImageView) itemView.findViewById(R.id.iv_red_dot));
            }
        }

    }

    /**
     * Receives the id of the tapped item, or 0 when none was tapped.
     */
    public interface LiveMoreDismissListener{
        /**
         * Called once for each dismissal.
         */
        void dismiss(int id);
    }
}
