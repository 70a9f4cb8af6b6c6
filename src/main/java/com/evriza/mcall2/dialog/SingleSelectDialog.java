/*
 * Bottom-sheet picker for choosing one entry from a list of SingleSelecteor items, shown by name
 * in a ScrollerNumberPicker. Each showDialog overload reloads the list through loadItems, can set
 * a title and a preselected row, and shows the dialog. The selection is read back by matching the
 * picker's selected text against item names, so the first item with that name wins. Finish and
 * cancel both dismiss, and isConfirm records which one was pressed.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.SingleSelecteor;
import com.evriza.mcall2.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends BaseDialog implements View.OnClickListener {
	private TextView txt_title;
	private ScrollerNumberPicker picker;
	private TextView tv_cancel, tx_finish;
	/**
	 * Names shown in the picker, in the same order as myList, so index i in one matches index i in
	 * the other.
	 */
	private ArrayList<String> datas = new ArrayList<>();
	private List<SingleSelecteor> myList = new ArrayList<>();
	/**
	 * Reset to false on each load and set true only by the finish button, so back presses or other
	 * dismissals read as not confirmed.
	 */
	private boolean isConfirm = false;

	public SingleSelectDialog(Context context, int requestId) {
		super(context, R.style.DialogStyle, requestId);
		this.setContentView(R.layout.single_selected_dialog);
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.PopupWindow);
		window.setGravity(Gravity.BOTTOM);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setLayout(params.width, params.height);

		picker = (ScrollerNumberPicker) findViewById(R.id.picker);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		txt_title = (TextView) findViewById(R.id.txt_title);
		tx_finish = (TextView) findViewById(R.id.tx_finish);
		tx_finish.setOnClickListener(this);
		// The title starts empty; the one-argument showDialog leaves whatever title an earlier
		// call set.
		txt_title.setText("");
	}

	public boolean getIsConfirm() {
		return isConfirm;
	}

	public void showDialog(List<SingleSelecteor> li) {
		loadItems(li);
		this.show();
	}

	private void loadItems(List<SingleSelecteor> li) {
		// Both lists are cleared before copying, so items from an earlier show never mix with the
		// new ones.
		isConfirm = false;
		datas.clear();
		myList.clear();
		myList.addAll(li);
		// setData is called only when the new list has at least one item.
		if (picker != null && myList != null && myList.size() > 0) {
			for (int i = 0; i < myList.size(); i++) {
				datas.add(myList.get(i).getName());
			}
			picker.setData(datas);
		}
	}

	public void showDialog(List<SingleSelecteor> li, String title) {
		loadItems(li);
		txt_title.setText(title);
		this.show();
	}

	public void showDialog(List<SingleSelecteor> li, String title, int selectedIndex) {
		loadItems(li);
		txt_title.setText(title);
		// selectedIndex goes straight to the picker with no range check here.
		picker.setDefault(selectedIndex);
		this.show();
	}

	public void showDialog(List<SingleSelecteor> li, String title, String selectedID) {
		loadItems(li);
		txt_title.setText(title);
		// selectedID is matched against item names, not ids; a name with no match preselects row
		// 0.
		picker.setDefault(getSelectedId(selectedID));
		this.show();
	}

	/**
	 * Returns the index of the first item whose name equals gotitId, or 0 when nothing matches or
	 * the list is empty. A null gotitId throws on a non-empty list.
	 */
	public int getSelectedId(String gotitId) {
		if (myList != null && myList.size() > 0) {
			for (int i = 0; i < myList.size(); i++) {
				if (gotitId.equals(myList.get(i).getName())) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Returns the id of the first item whose name equals the picker's selected text, or "0" when
	 * nothing matches. Example: items (7,"A") and (9,"B") with "B" selected give "9".
	 */
	public String getSelectedId() {
		String selectedId = "0";
		if (myList != null && myList.size() > 0) {
			String selectedText = picker.getSelectedText();
			for (int i = 0; i < myList.size(); i++) {
				if (selectedText.equals(myList.get(i).getName())) {
					selectedId = myList.get(i).getId();
					return selectedId;
				}
			}
		}
		return selectedId;
	}

	public String getSelectedId(int Id) {
		String selectedId = "0";
		if (myList != null && myList.size() > 0) {
			String selectedText = picker.getSelectedText();
			for (int i = 0; i < myList.size(); i++) {
				if (selectedText.equals(myList.get(i).getName())) {
					// The id goes through an int and back, so "007" comes back as "7"; an id that
					// is not a number throws NumberFormatException.
					int id = Integer.valueOf(myList.get(i).getId());
					selectedId = String.valueOf(id);
					return selectedId;
				}
			}
		}
		return selectedId;
	}

	public String getSelectedText() {
		return picker.getSelectedText();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tx_finish:
				isConfirm = true;
				dismiss();
				break;
			case R.id.tv_cancel:
				isConfirm = false;
				dismiss();
				break;
		}
	}

}
