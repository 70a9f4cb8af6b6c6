/*
 * Shows a dialog anchored to the bottom of the screen with up to three text entries above a cancel
 * row. A caller passes parallel lists of labels, result codes and optional color resource ids
 * through newInstance. onCreate reads them back from the arguments, onCreateView shows one row per
 * label and applies colors by index, and onStart sizes the window to the visible rows. A tap
 * stores the code at the same index, or -1 for cancel, before dismissing, so getResultCode read
 * from the listener set with setOnDismissListener reflects that tap.
 */
package com.evriza.mcall2.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 底部菜单dialog
 */
public class BottomMenuDialogFragment extends DialogFragment {


    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    private View rootView;
    private Window window;


    /**
     * Set in onAttach and used to resolve color resource ids in onCreateView.
     */
    private Context context;
    /**
     * Labels by row index: index 0 is the first row, 1 the second and 2 the third; entries past
     * index 2 are never shown.
     */
    private ArrayList<String> menuTexts;
    Unbinder unbinder;
    /**
     * Codes matched to rows by the same index as menuTexts; the list may be shorter, and then
     * tapping an unmatched row leaves resultCode unchanged.
     */
    private ArrayList<Integer> resultCodes;
    /**
     * Optional color resource ids by row index; null when built with the two-argument newInstance,
     * which leaves the layout's own colors.
     */
    private ArrayList<Integer> textColorIds;
    private DialogInterface.OnDismissListener dismissListener;//dialog消失时的监听
    /**
     * Starts at 0 and keeps its last value across taps, since only onClick writes it.
     */
    private int resultCode;//点击某菜单后的resultCode

    public BottomMenuDialogFragment() {
    }

    /**
     * Stores both lists in the arguments bundle so they come back with the fragment when the
     * system recreates it; no txtColorIdList key is written here.
     */
    public static BottomMenuDialogFragment newInstance(ArrayList<String> menuTXTList, ArrayList<Integer> _resultCodes) {
        BottomMenuDialogFragment fragment = new BottomMenuDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("menuTXTList", menuTXTList);
        args.putIntegerArrayList("btnResultCode", _resultCodes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-list form, plus color resource ids applied to the rows by index.
     */
    public static BottomMenuDialogFragment newInstance(ArrayList<String> menuTXTList, ArrayList<Integer> _resultCodes, ArrayList<Integer> _textColorIds) {
        BottomMenuDialogFragment fragment = new BottomMenuDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("menuTXTList", menuTXTList);
        args.putIntegerArrayList("btnResultCode", _resultCodes);
        args.putIntegerArrayList("txtColorIdList", _textColorIds);
        fragment.setArguments(args);
        return fragment;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            menuTexts = bundle.getStringArrayList("menuTXTList");
            resultCodes = bundle.getIntegerArrayList("btnResultCode");
            // getIntegerArrayList returns null for a key that was never written, and the color
            // step in onCreateView checks for that.
            textColorIds = bundle.getIntegerArrayList("txtColorIdList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉默认顶部的文字样式
        rootView = inflater.inflate(R.layout.fragment_bottom_menu, null);
        // Must run before any row field is touched; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Rows are shown by count: with labels [A, B], the first and second rows become visible
        // and the third is hidden. With no labels only the first row is hidden, and the other rows
        // keep their layout visibility.
        if (menuTexts != null && !menuTexts.isEmpty()) {//有菜单文字，显示
            llFirst.setVisibility(View.VISIBLE);
            tvFirst.setText(menuTexts.get(0));
            if (menuTexts.size() > 1) {
                llSecond.setVisibility(View.VISIBLE);
                tvSecond.setText(menuTexts.get(1));
            } else {
                llSecond.setVisibility(View.GONE);
            }
            if (menuTexts.size() > 2) {
                llThird.setVisibility(View.VISIBLE);
                tvThird.setText(menuTexts.get(2));
            } else {
                llThird.setVisibility(View.GONE);
            }
        } else {
            llFirst.setVisibility(View.GONE);
        }
        // Each id must be a color resource; it is applied to rows 0 to 2 only while the list
        // reaches that index.
        if (textColorIds != null && !textColorIds.isEmpty() && textColorIds.size() > 0) {
            tvFirst.setTextColor(ContextCompat.getColor(context, textColorIds.get(0)));
            if (textColorIds.size() > 1) {
                tvSecond.setTextColor(ContextCompat.getColor(context, textColorIds.get(1)));
            }
            if (textColorIds.size() > 2) {
                tvThird.setTextColor(ContextCompat.getColor(context, textColorIds.get(2)));
            }
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework handles the dismissal, so the listener sees the resultCode that
        // onClick already set.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done after super.onStart has shown the dialog, when its window exists.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        window.setWindowAnimations(R.style.PopupWindow);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Full screen width, so the menu spans edge to edge along the bottom.
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        if (menuTexts != null && !menuTexts.isEmpty()) {
            // Labels beyond three are not displayed, so they are not counted.
            int itemCount = Math.min(menuTexts.size(), 3);
            //每行45dp：菜单项加取消项，再加1dp
            int itemTotalHeight = ScreenUtils.dip2px(getActivity(), (itemCount + 1) * 45 + 1);
            // With two labels: (2 + 1) * 45 + 1 = 136 dp, converted to pixels. With no labels the
            // window keeps its existing height.
            layoutParams.height = itemTotalHeight;
        }

        // Writes the changed attributes back; without this the gravity, width and height changes
        // would not take effect.
        window.setAttributes(layoutParams);
    }

    /**
     * 设置dialog消失时的监听
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener _dismissListener) {
        this.dismissListener = _dismissListener;
    }


    /**
     * The three labels and the cancel row are clickable; the label rows' containers are not bound
     * to clicks.
     */
    @OnClick({R.id.tv_first, R.id.tv_second, R.id.tv_third, R.id.ll_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_first:
                // Each label maps to the code at its index; if the list is too short the previous
                // resultCode stays, yet the dialog still closes.
                if (resultCodes != null && !resultCodes.isEmpty()) {
                    resultCode = resultCodes.get(0);
                }
                break;
            case R.id.tv_second:
                if (resultCodes != null && resultCodes.size() > 1) {
                    resultCode = resultCodes.get(1);
                }
                break;
            case R.id.tv_third:
                if (resultCodes != null && resultCodes.size() > 2) {
                    resultCode = resultCodes.get(2);
                }
                break;
            case R.id.ll_cancel:
                // -1 marks cancel, so row codes must differ from it to be told apart.
                resultCode = -1;
                break;
            default:
                // Unknown ids return without dismissing.
                return;
        }
        dismiss();
    }

}
