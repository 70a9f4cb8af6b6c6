/*
 * Shows an introduction page with three actions. The submit button opens
 * ApplyAngelCompleteInfoActivity with the isSpecial extra set to true. The "more" text opens a
 * rules page through H5RuleUtils. The copy label puts the text currently shown in tv_qq on the
 * clipboard. Views are looked up by hand in initViews after inflation, and loadData does nothing.
 */
package com.evriza.mcall2.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.ApplyAngelCompleteInfoActivity;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.util.ToastUtils;

public class SpecialAngelsFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private View rootView;
    private Button submitButton;
    private TextView txtMore, tvQq;


    public static SpecialAngelsFragment newInstance() {
        return new SpecialAngelsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // Inflated against the container without attaching, so the root keeps its layout
        // parameters.
        rootView = inflater.inflate(R.layout.angel_special_introduct, container, false);

        initViews();

        return rootView;
    }


    /**
     * tv_copy gets its own anonymous listener, so the fragment's onClick switch handles only the
     * submit button and the "more" text.
     */
    private void initViews() {
        submitButton = (Button) rootView.findViewById(R.id.btn_submissions);
        submitButton.setOnClickListener(this);
        txtMore = (TextView) rootView.findViewById(R.id.txt_more);
        txtMore.setOnClickListener(this);

        rootView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyQqNumber();
            }
        });

        tvQq = (TextView) rootView.findViewById(R.id.tv_qq);
    }

    /**
     * Copies whatever tv_qq displays at the time of the click. The toast appears only when the
     * clipboard reports a primary clip after it has been set.
     */
    private void copyQqNumber() {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        cmb.setPrimaryClip(ClipData.newPlainText(null, tvQq.getText()));

        if (cmb.hasPrimaryClip()) {
            ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
            CharSequence itemStr = item.getText();
            ToastUtils.showToast("QQ号复制成功");
        }

    }

    /**
     * This page loads no remote data, so the base class hook is left empty.
     */
    @Override
    protected void loadData() {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set on the intent before it is started from the fragment.
     */
    private void openSubmissions() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isSpecial", true);
        intent.setClass(context, ApplyAngelCompleteInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the page for the "ApplyAngelRule" key with the title "详细规则".
     */
    private void openRule() {
        H5RuleUtils.getWebViewUrl(context, "ApplyAngelRule", "详细规则");
    }


    /**
     * Ids other than the two listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submissions:
                openSubmissions();
                break;
            case R.id.txt_more:
                openRule();
                break;
        }
    }
}
