/*
 * Shows a bottom sheet with a five-column grid of two option tiles and reports which tile was
 * tapped once the sheet closes. The constructor inflates the layout, binds the recycler view,
 * builds the sheet and fills the grid, so the instance can be shown right away. A tap stores the
 * tile's id in selectedId and dismisses the sheet. Any dismissal, whether by tap, swipe-to-hide or
 * dismiss(), runs onDismiss, which passes selectedId to the registered callback. showDialog resets
 * selectedId to 0, so a close without a tap reports 0.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.DialogBean;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DoubleMoreDialog implements DialogInterface.OnDismissListener {
    private Context context;
    private BottomSheetDialog dialog;
    private View rootView;
    private BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list reference, so the items added in setupRecycler before
     * setAdapter are what the grid shows.
     */
    private List<DialogBean> items = new ArrayList<>();

    public DoubleMoreDialog(Context context) {
        this.context = context;
        setupDialog();
    }

    /**
     * Order matters here: the bind must come before setupRecycler uses mRecyclerView, and the
     * behavior lookup must come after setContentView.
     */
    private void setupDialog() {
        rootView = View.inflate(context, R.layout.double_more_dialog, null);
        ButterKnife.bind(this, rootView);
        dialog = new BottomSheetDialog(context, R.style.LightBottomDialogStyle);
        dialog.setContentView(rootView);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindow);
        // The sheet behavior belongs to the container that the dialog wraps around rootView, and
        // rootView has that parent only after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Swiped away: close the dialog and reset the sheet for the next show
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // This object is the dismiss listener, so every way the sheet closes ends in onDismiss.
        dialog.setOnDismissListener(this);
        setupRecycler();
    }

    private void setupRecycler() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With five columns and two items, the tiles fill the first two cells of a single row.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 5));
        // Ids 1 and 2 are the values the dismiss callback receives when these tiles are tapped.
        items.add(new DialogBean(1, R.drawable.icon_money, "查看余额"));
        items.add(new DialogBean(2, R.drawable.double_room_pic, "图片/视频"));
        ItemAdapter adapter = new ItemAdapter(items, context);
        mRecyclerView.setAdapter(adapter);
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        private Context context;
        private List<DialogBean> items = new ArrayList<>();

        public ItemAdapter(List<DialogBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        /**
         * The id must be stored before dismissing so that onDismiss reports this tile and not the
         * 0 left by showDialog.
         */
        private void onItemClick(DialogBean item, View view) {
            selectedId = item.getId();
            dismiss();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            final DialogBean item = items.get(position);
            holder.icon.setImageResource(item.getDrawableId());
            holder.name.setText(item.getItemName());
            // The lambda captures the item for this position, so a tap reports the item that is
            // bound here.
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }


        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.dialog_item, null);
            return new ItemHolder(view);
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView name;
            private ImageView redDot;

            public ItemHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon);
                name = itemView.findViewById(R.id.tv_item_name);
                redDot = itemView.findViewById(R.id.iv_red_dot);
            }
        }
    }

    /**
     * Closes the sheet; the registered listener then runs onDismiss with the current selectedId.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 0 means no tile has been tapped since the last showDialog.
     */
    private int selectedId;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no callback set, the close is silently ignored.
        if (dismissCallback != null) {
            dismissCallback.dismiss(selectedId);
        }
    }

    public interface DismissCallback {
        void dismiss(int id);
    }

    private DismissCallback dismissCallback;

    public void setOnDisMissListener(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
            // Clears the previous selection so it does not carry over into this showing's close.
            selectedId = 0;
        }
    }

    public boolean isShowing() {
        return false;
    }
}
