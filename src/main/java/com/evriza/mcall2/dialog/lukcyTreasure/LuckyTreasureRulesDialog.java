/*
 * A dialog that lists the rules from a LuckyTreasureBean in a RecyclerView and reports whether it
 * was closed with its back button. newInstance stores the bean in the arguments; onCreate reads
 * it, and initView, called by the base class after binding, attaches a LuckyRuleAdapter and gives
 * it bean.getRule() when a bean is present.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.LuckyRuleAdapter;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;

import java.util.List;

public class LuckyTreasureRulesDialog extends BaseDialogFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * True only after the back button was pressed; read through isReturn.
     */
    private boolean returned;

    @BindView(R.id.ruleRecyclerView)
    RecyclerView ruleRecyclerView;
    private LuckyTreasureBean bean;
    private LuckyRuleAdapter adapter;

    public static LuckyTreasureRulesDialog newInstance(LuckyTreasureBean bean) {
        LuckyTreasureRulesDialog fragment = new LuckyTreasureRulesDialog();
        Bundle args = new Bundle();
        args.putSerializable("LuckyTreasureBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (LuckyTreasureBean) getArguments().getSerializable("LuckyTreasureBean");
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_lucky_treasure_rules;
    }

    @Override
    public void initView() {
        ruleRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LuckyRuleAdapter(getContext());
        ruleRecyclerView.setAdapter(adapter);
        // With no bean in the arguments the adapter stays empty.
        if (bean != null) {
            List<LuckyTreasureBean.RuleBean> list = bean.getRule();
            adapter.setNewData(list);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Set before dismiss so it is already true when onDismiss and any DismissListener
                // run.
                returned = true;
                dismiss();
                break;
        }
    }
    public boolean isReturn(){
        return returned;
    }
}
