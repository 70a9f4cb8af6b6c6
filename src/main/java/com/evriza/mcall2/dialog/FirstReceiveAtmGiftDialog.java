/*
 * Shows two messages from a gift bean and closes when the back-pack button is pressed. newInstance
 * stores the bean as Serializable under "receiveAtmGiftInfo". onCreate reads it into gift, and
 * initView writes its two messages into the text views, so gift has to be set before the views are
 * filled.
 */
package com.evriza.mcall2.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.ReceiveAtmGiftBean;

public class FirstReceiveAtmGiftDialog extends BaseDialogFragment {

    @BindView(R.id.btn_seeBackPack)
    Button btnSeeBackPack;
    @BindView(R.id.tv_firstMessage)
    TextView tvFirstMessage;
    @BindView(R.id.tv_secondMessage)
    TextView tvSecondMessage;

    ReceiveAtmGiftBean.OnlyOneDataBean gift;

    public static FirstReceiveAtmGiftDialog newInstance(ReceiveAtmGiftBean.OnlyOneDataBean receiveAtmGiftInfo) {
        FirstReceiveAtmGiftDialog atmGiftDialog = new FirstReceiveAtmGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("receiveAtmGiftInfo", receiveAtmGiftInfo);
        atmGiftDialog.setArguments(bundle);
        return atmGiftDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gift = (ReceiveAtmGiftBean.OnlyOneDataBean) getArguments().getSerializable("receiveAtmGiftInfo");
    }

    @Override
    public void initView() {
        // The window shows only the centred panel, the dimmed room around it.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvFirstMessage.setText(gift.getMessage1());
        tvSecondMessage.setText(gift.getMessage2());
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_first_atm_gift;
    }

    /**
     * The button only closes the dialog; nothing else happens on this click.
     */
    @OnClick(R.id.btn_seeBackPack)
    public void onClick() {
        dismiss();
    }
}
