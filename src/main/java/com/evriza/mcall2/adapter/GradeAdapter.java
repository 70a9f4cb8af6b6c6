/*
 * Turns an AngleManageBean's requirement list into rows for a PinnedSectionListView. When that
 * list is non-empty, the constructor adds one built header row (type 1) followed by every
 * requirement tagged type 2; otherwise the adapter stays empty. getItemViewType reports 1 for the
 * header and BaseAdapter's default 0 for requirements, so isItemViewTypePinned pins the header.
 * getView inflates one layout for both kinds and caches its views in a ViewHolder on the view's
 * tag. It then shows either the title section or the data section according to the row's type.
 */
package com.evriza.mcall2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.AngleManageBean;
import com.evriza.mcall2.entity.bean.KeepLevelRequireListBean;
import com.evriza.mcall2.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级特权
 */

public class GradeAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {
		
		/**
		 * Flat row list: index 0 is the header and indexes 1..n are the requirements in their
		 * given order, or nothing at all when there are no requirements.
		 */
		private List<KeepLevelRequireListBean> items;
		private Context context;
		
		public GradeAdapter(Context context, AngleManageBean angleManageBean) {
			this.context = context;
			items=new ArrayList<KeepLevelRequireListBean>();

			List<KeepLevelRequireListBean> keepLevelRequireList = angleManageBean.getKeepLevelRequireList();
			if(keepLevelRequireList!=null && keepLevelRequireList.size()>0){
				// The header is a fresh bean; its State holds a drawable resource id, which
				// getView uses as the title's left icon rather than as a met or not-met state.
				KeepLevelRequireListBean header=new KeepLevelRequireListBean();
				header.type=1;
				header.Title="特约咨询师要求";	
				header.State=R.drawable.grade_angel;
				items.add(header);
				
				for (KeepLevelRequireListBean requirement: keepLevelRequireList) {
					// Sets the type on the passed-in bean objects themselves, so the caller's list
					// sees the change too.
					requirement.type=2;
					items.add(requirement);
					Log.d("MyGradeAdapter",items.toString());
				}
			}
		}
		
		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}
		
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			Integer type = items.get(position).type;
			// Requirement rows fall through to BaseAdapter's default of 0, so the view types used,
			// 0 and 1, both stay below getViewTypeCount's 2.
			if (type==1) {
				return 1;
			}
			return super.getItemViewType(position);
		}
		
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_grade, null);
				
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
				holder.titleLayout=(RelativeLayout) convertView.findViewById(R.id.rl_txt_title);
				holder.callCompletingText = (TextView) convertView.findViewById(R.id.tv_callcompleting);
				holder.presentConnectText = (TextView) convertView.findViewById(R.id.tv_present_connect);
				holder.dataLayout=(RelativeLayout) convertView.findViewById(R.id.rl_data);
				holder.currentValueText=(TextView) convertView.findViewById(R.id.tv_currentValue);
				holder.lineView = convertView.findViewById(R.id.view_line);
				convertView.setTag(holder);
			} else {				
				holder = (ViewHolder) convertView.getTag();	
			}	
			// The divider is hidden only under the last row; every other row sets it visible again
			// because a recycled view may still carry GONE from an earlier last row.
			if (position==items.size()-1) {
				holder.lineView.setVisibility(View.GONE);
			}else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
			KeepLevelRequireListBean keepLevelRequireListBean = items.get(position);
			if (keepLevelRequireListBean.type==1) {
				holder.dataLayout.setVisibility(View.GONE);
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.titleText.setText(keepLevelRequireListBean.Title);
				holder.titleText.setCompoundDrawablesWithIntrinsicBounds(keepLevelRequireListBean.State,0,0,0);
			}else {
				holder.dataLayout.setVisibility(View.VISIBLE);
				holder.titleLayout.setVisibility(View.GONE);
				holder.presentConnectText.setVisibility(View.VISIBLE);
				// State 0 means not met: red label plus the completion rate in full-width
				// brackets. State 1 means met: highlight color, and the rate is hidden.
				if (keepLevelRequireListBean.getState()==0) {
					holder.presentConnectText.setText("未达标");
					holder.presentConnectText.setTextColor(context.getResources().getColor(R.color.rose_red));
					holder.currentValueText.setVisibility(View.VISIBLE);
					holder.currentValueText.setText("（"+keepLevelRequireListBean.getCompleteRate()+"）");
				}else if (keepLevelRequireListBean.getState()==1){
					holder.presentConnectText.setText("已达标");
					holder.presentConnectText.setTextColor(context.getResources().getColor(R.color.grade_bright));
					holder.currentValueText.setVisibility(View.GONE);
				}
				holder.callCompletingText.setText(keepLevelRequireListBean.Title);
			}
			
			return convertView;
		}
		
		
		class ViewHolder {
			TextView titleText,callCompletingText,presentConnectText,currentValueText;
			RelativeLayout titleLayout,dataLayout;
			View lineView;
		}
		@Override
		public boolean isItemViewTypePinned(int viewType) {
			
			if (viewType==1 || viewType==2) {
				return true;
			}else {
				return false;
			}
		}
}
