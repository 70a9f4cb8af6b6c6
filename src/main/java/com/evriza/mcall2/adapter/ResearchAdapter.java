/*
 * Renders questionnaire groups, each with a numbered title and a grid of tag choices driven by its
 * own EvaluateTagAdapter. setNewData must run first: it builds one tag adapter per group, seeded
 * with the count of already selected tags, and only then hands the data to the base adapter.
 * convert picks the tag adapter by layout position minus one and sets the grid's columns by group
 * type. It then appends a limit hint for multi-select groups and a warning for unanswered ones.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.EvaluateItemInfo;
import com.evriza.mcall2.entity.EvaluateTagInfo;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ResearchAdapter extends BaseQuickAdapter<EvaluateItemInfo, BaseViewHolder> {

	private Context context;
	/**
	 * Parallel to the data list: index i holds the tag adapter for group i.
	 */
	private List<EvaluateTagAdapter> itemAdapters;//item

	public ResearchAdapter(Context context) {
		super(R.layout.research_item);
		this.context = context;
		itemAdapters = new ArrayList<>();
	}

	@Override protected void convert(BaseViewHolder helper, EvaluateItemInfo item) {
		//标题
		TextView title = helper.getView(R.id.txt_title);
		//Item
		MyNoLineGridView grid = helper.getView(R.id.grid_item);
		// Type 1 lays the tags out in four columns, and types 2 and 3 in one. Any other type keeps
		// whatever column count the recycled grid had.
		switch (item.getType()) {
			case 1:
				grid.setNumColumns(4);
				break;
			case 2:
				grid.setNumColumns(1);
				break;
			case 3:
				grid.setNumColumns(1);
				break;
		}
		Logger.d("EvaluateItemInfo =" + item.getGroupName() + ",type =" + item.getType());

		Logger.d("position="+helper.getLayoutPosition());

		// The layout position is shifted down by one, so the row at position 1 uses adapter 0; one
		// row is expected before the data. The same position numbers the title, so that group
		// reads "1、".
		grid.setAdapter(itemAdapters.get(helper.getLayoutPosition()-1));
		//设置数据
		if (item.getItems() != null && !item.getItems().isEmpty()) {
			itemAdapters.get(helper.getLayoutPosition()-1).notifyData(item.getItems());
		}
		SpannableStringBuilder stringBuilder;
		SimplifySpanBuild build = new SimplifySpanBuild(context, title);
		// Multi-select groups get a small grey note stating the maximum. For example, selectCount
		// 3 shows "（最少选1项，最多3项）", meaning choose at least 1 and at most 3.
		if (item.isMultiSelect()) {
			build.appendNormalText(helper.getLayoutPosition() + "、" + item.getGroupName()).
					appendSpecialUnit(
							new SpecialTextUnit("（最少选1项，最多" + item.getSelectCount() + "项）  ")
									.setTextSize(12).setGravity(SpecialGravity.CENTER)
									.setSpecialTextColor(0xff999999));
		} else {
			build.appendNormalText(helper.getLayoutPosition() + "、" + item.getGroupName());
		}
		// An unanswered group gets a 40x40 exclamation icon and a colored note asking the user to
		// complete it.
		if (!item.isAnswer()) {
			build.appendSpecialUnit(
					new SpecialImageUnit(BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pink_exclamationmark),
							40, 40).setGravity(SpecialGravity.CENTER)).
					appendSpecialUnit(
							new SpecialTextUnit("  请填写完整资料").setTextSize(12).
									setGravity(SpecialGravity.CENTER)
									.setSpecialTextColor(0xffff7591));
		}
		stringBuilder = build.build();

		title.setText(stringBuilder);
		// isWhiteBg false gives the grey line background; true gives white.
		helper.setBackgroundRes(R.id.rl_main, !item.isWhiteBg() ? R.color.line_gray : R.color.white);
	}

	@Override
	public void setNewData(List<EvaluateItemInfo> data) {
		// Old tag adapters are discarded so that their indices line up with the new list.
		if (itemAdapters != null) itemAdapters.clear();
		for (int i = 0; i < data.size(); i++) {
			EvaluateItemInfo info = data.get(i);
			int selectCount = 0;
			// Counts the tags already selected, so two selected out of five gives 2. This count
			// goes to the tag adapter along with the group's type, mode, limit and background.
			for (EvaluateTagInfo tag : info.getItems()) { if (tag.isSelected()) selectCount++; }
			itemAdapters.add(new EvaluateTagAdapter(context,info.getType(),info.isMultiSelect(),info.getSelectCount()
					,selectCount,info.isWhiteBg()));
		}
		super.setNewData(data);
	}
	public void upDateItem(int positon,EvaluateItemInfo info){
		notifyItemChanged(positon,info);
	}
}
