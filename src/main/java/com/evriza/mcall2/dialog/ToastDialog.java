/*
 * Shows a short message in a LightDialogStyle dialog and closes it either when the root view is
 * tapped or two seconds after show. The type value is passed on to BaseDialog.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.mitetia.mlyy.R;

public class ToastDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    private Context mContext;
    private View mView;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    private DismissCallback mOnDisMissListener;

    public ToastDialog(Context context, int type, String message) {
        super(context,R.style.LightDialogStyle,type);
        this.context=context;
        setContentView(R.layout.dialog_toast);
        setMessage(message);
    }

    private void setMessage(String message) {
        // Looks up the TextView directly, so it works without a ButterKnife bind call;
        // setContentView must run first or this lookup returns null.
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mTvMessage.setText(message);
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close paths check isShowing, so a tap followed by the timer, or the timer
                // followed by a tap, dismisses only once.
                if (isShowing()){
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDisMissListener!=null){
        }
    }

    public void setOnDisMissListener(DismissCallback onDisMissListener){
        this.mOnDisMissListener = onDisMissListener;
    }

    @Override
    public void show() {
        super.show();
        // new Handler() attaches to the calling thread's Looper, so show must be called on a
        // thread that has one, normally the main thread; 2000 ms is the auto-close delay.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (isShowing()){
                    dismiss();
                }
            }
        }, 2000);
    }

    public interface DismissCallback{
        void dismiss(int type);
    }
}
