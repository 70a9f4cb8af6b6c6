/*
 * Lets the user pick a birth date with three scrolling pickers for year, month and day. showDialog
 * builds the lists through setupPickers, preselects the parts of a "year-month-day" string and
 * shows the window. Changing the year or month rebuilds the day list through refreshDays so its
 * length fits that month. Each selection that passes the listener checks posts REFRESH_VIEW, and
 * the handler then tells the OnSelectingListener. Callers read the result with getBirthDay or the
 * separate getters, and use getIsConfirm to see whether confirm was tapped.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class BirthDialog extends BaseDialog implements
		android.view.View.OnClickListener {

	private ScrollerNumberPicker yearPicker;
	private ScrollerNumberPicker monthPicker;
	private ScrollerNumberPicker dayPicker;
	private TextView txt_title;
	private TextView txt_sure;
	private ImageView img_close;
	private boolean isConfirm = false;

	public BirthDialog(Context context, int style) {
		super(context, R.style.DialogStyle, style);
		this.context = context;
		setContentView(R.layout.birth_dialog);
		yearPicker = (ScrollerNumberPicker) findViewById(R.id.yearPicker);
		monthPicker = (ScrollerNumberPicker) findViewById(R.id.monthPicker);
		dayPicker = (ScrollerNumberPicker) findViewById(R.id.dayPicker);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("");

		txt_sure = (TextView) findViewById(R.id.txt_sure);
		txt_sure.setOnClickListener(this);

		img_close = (ImageView) findViewById(R.id.img_close);
		img_close.setOnClickListener(this);

	}

	/**
	 * Labels shown by the three pickers, with month and day zero-padded to two digits; showDialog
	 * searches these lists to preselect a date.
	 */
	private ArrayList<String> year = new ArrayList<String>();
	private ArrayList<String> month = new ArrayList<String>();
	private ArrayList<String> day = new ArrayList<String>();

	private void setupPickers() {
		Calendar c = Calendar.getInstance();

		int selectedIndex = 0;
		int currentYearTmp = c.get(Calendar.YEAR);
		// With the current year Y, the loop adds 1960 up to Y - 19, so the youngest selectable
		// birth year is Y - 19.
		currentYearTmp = currentYearTmp - 18;
		int yearIndex = 0;
		for (int i = 1960; i < currentYearTmp; i++) {
			year.add("" + i);
			// 1990 sits at index 30 (1990 - 1960) and becomes the default year; if the range stops
			// before 1990, selectedIndex stays 0.
			if (i == 1990)
				selectedIndex = yearIndex;
			yearIndex++;
		}

		for (int i = 1; i <= 12; i++) {
			if (i < 10)
				month.add("0" + i);
			else
				month.add("" + i);
		}
		yearPicker.setData(year);
		yearPicker.setDefault(selectedIndex);
		monthPicker.setData(month);
		monthPicker.setDefault(0);
		fillDays(selectedIndex, 1);
		dayPicker.setData(day);
		dayPicker.setDefault(0);

		yearPicker.setOnSelectListener(new ScrollerNumberPicker.OnNumberSelectListener() {

			@Override
			public void endSelect(int index, String text) {
				if (TextUtils.isEmpty(text) == true) {
					return;
				}

				// tempYearIndex starts at -1, so the first year selection always passes this
				// check; later ones are skipped when the index is unchanged.
				if (tempYearIndex == index) {
					return;
				}

				if (TextUtils.isEmpty(monthPicker.getSelectedText())) {
					return;
				}
				Log.i("BirthDialog", "endSelect  year = " + text);
				// Rebuilds the day list for the new year and month, keeping the previous day index
				// or clamping it to the month's last day.
				refreshDays(text, monthPicker.getSelectedText());
				int listSize = yearPicker.getListSize();
				if (index >= listSize) {
					yearPicker.setDefault(listSize - 1);
				}
				tempYearIndex = index;

				// The listener runs later from the handler's message loop, not inline in this
				// callback.
				handler.sendEmptyMessage(REFRESH_VIEW);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		monthPicker.setOnSelectListener(new ScrollerNumberPicker.OnNumberSelectListener() {

			@Override
			public void endSelect(int index, String text) {
				if (TextUtils.isEmpty(text) == true) {
					return;
				}

				if (tempMonthIndex == index) {
					return;
				}
				if (TextUtils.isEmpty(yearPicker.getSelectedText())) {
					return;
				}
				refreshDays(yearPicker.getSelectedText(), text);
				Log.i("BirthDialog", "endSelect  month = " + text);
				int listSize = monthPicker.getListSize();

				if (index >= listSize) {
					monthPicker.setDefault(listSize - 1);
				}
				tempMonthIndex = index;

				handler.sendEmptyMessage(REFRESH_VIEW);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		dayPicker.setOnSelectListener(new ScrollerNumberPicker.OnNumberSelectListener() {

			@Override
			public void endSelect(int index, String text) {

				if (TextUtils.isEmpty(text) == true) {
					return;
				}

				// tempDayIndex starts at 0, matching the default day, so choosing the first day
				// before any other day sends no notification.
				if (tempDayIndex == index) {
					return;
				}
				if (TextUtils.isEmpty(yearPicker.getSelectedText())) {
					return;
				}
				if (TextUtils.isEmpty(monthPicker.getSelectedText())) {
					return;
				}
				// Unlike the year and month pickers, a day change rebuilds no list; it only
				// clamps, records and notifies.
				int listSize = dayPicker.getListSize();

				if (index >= listSize) {
					dayPicker.setDefault(listSize - 1);
				}
				tempDayIndex = index;
				handler.sendEmptyMessage(REFRESH_VIEW);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});

	}

	private int tempYearIndex = -1;
	private int tempMonthIndex = -1;
	private int tempDayIndex = 0;
	private static final int REFRESH_VIEW = 1;
	/**
	 * Built with the no-argument constructor, so it is tied to the looper of the thread that
	 * constructs the dialog, and handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (null != onSelectingListener) {
					onSelectingListener.selected(true);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Refills the day list in place: February gets 28 or 29 days from isLeapYear on the first
	 * argument, the seven long months get 31, and every other month keeps 30, so month 4 gives
	 * labels 01 to 30.
	 */
	private void fillDays(int yearIndex, int monthIndex) {

		int stepDay = 30;
		day.clear();
		if (monthIndex == 2) {
			if (isLeapYear(yearIndex)) {
				stepDay = 29;
			} else {
				stepDay = 28;
			}
		} else if (monthIndex == 1 || monthIndex == 3 || monthIndex == 5
				|| monthIndex == 7 || monthIndex == 8 || monthIndex == 10
				|| monthIndex == 12) {
			stepDay = 31;
		}
		Log.i("BirthDialog", "dayNum =" + stepDay);
		for (int i = 1; i <= stepDay; i++) {
			if (i < 10)
				day.add("0" + i);
			else
				day.add("" + i);
		}
	}

	private void refreshDays(String yearText, String monthText) {
		fillDays(Integer.valueOf(yearText), Integer.valueOf(monthText));
		dayPicker.setData(day);
		// For example, day 31 (index 30) followed by a switch to February of a common year gives
		// 28 entries, so the picker lands on index 27, while tempDayIndex stays 30.
		if (tempDayIndex >= day.size()) {
			dayPicker.setDefault(day.size() - 1);
		} else {
			dayPicker.setDefault(tempDayIndex);
		}
	}

	private boolean isLeapYear(int year) {
		// Gregorian rule: every fourth year is leap, except century years, which are leap only
		// when divisible by 400.
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}

	public String getBirthDay() {

		return yearPicker.getSelectedText() + "-"
				+ monthPicker.getSelectedText() + "-"
				+ dayPicker.getSelectedText();
	}

	public String getDay() {

		return dayPicker.getSelectedText();
	}

	public boolean getIsConfirm() {
		return isConfirm;
	}

	public String getMonth() {

		return monthPicker.getSelectedText();
	}

	public String getYear() {

		return yearPicker.getSelectedText();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_close:
			isConfirm = false;
			dismiss();
			break;
		case R.id.txt_sure:
			isConfirm = true;
			dismiss();
			break;

		}
	}

	private OnSelectingListener onSelectingListener;

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	public interface OnSelectingListener {
		public void selected(boolean selected);
	}

	public void showDialog(String title, String current) {

		txt_title.setText(title);

		// The title is set and then hidden with INVISIBLE, so the view keeps its space but shows
		// nothing.
		txt_title.setVisibility(View.INVISIBLE);

		setupPickers();

		// current needs at least three dash-separated parts or birthday[2] throws, and each part
		// must match a label exactly: month "5" finds nothing, while "05" selects index 4.
		String[] birthday = current.split("-");

		for (int i = 0; i < year.size(); i++) {
			if (year.get(i).equals(birthday[0])) {
				yearPicker.setDefault(i);
				break;
			}
		}

		for (int i = 0; i < month.size(); i++) {

			if (month.get(i).equals(birthday[1])) {
				monthPicker.setDefault(i);
				break;
			}
		}

		// The day list searched here is whatever fillDays last produced; right after setupPickers,
		// that is the 31 entries built for month 1.
		for (int i = 0; i < day.size(); i++) {
			if (day.get(i).equals(birthday[2])) {
				dayPicker.setDefault(i);
				break;
			}
		}
		super.show();

	}

}
