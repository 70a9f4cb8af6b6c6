/*
 * Builds one of three payment overlays in code, with no XML layouts: an order summary with a buy
 * button, an SMS prompt, and a phone-number form. All three use a single shared PaymentDialog
 * instance. Each create method makes sure that instance exists, reads the current screen size
 * through PayConfig.activity, builds a fresh view tree sized by orientation, stores the
 * interactive views in fields and returns the instance. The caller then calls bindListener to
 * route the confirm button and the X mark to a PaymentListener and to get the root view to attach.
 * Static getters hand out the stored views so other code can fill in names, amounts and prompts.
 */
package com.telnelia.smspay.device;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelia.smspay.PayConfig;

/**
 * Keeps one process-wide instance in a static field. Each builder overwrites only the view fields
 * it creates and leaves the rest as they were, so a getter can return a view from an earlier build
 * that is no longer on screen.
 */
public class PaymentDialog {

    /**
     * Set by ensureInstance on first use and never cleared, so the static getters return null only
     * before the first create call.
     */
    private static PaymentDialog dialog;
    /**
     * Assigned only by createPurchaseDialog. The SMS and phone builders keep their panel in a
     * local variable, so setDialogVisibility acts only on the panel of the last purchase build.
     */
    private LinearLayout dialogLayout;

    /**
     * Outermost view of the most recent build; bindListener returns it so the caller can add it to
     * its window.
     */
    private View rootView = null;

    /**
     * The X mark at the top right of every layout. It is replaced on every build and receives the
     * cancel callback in bindListener.
     */
    private TextView closeButton = null;

    private TextView merchantName;
    private TextView productName;
    private TextView amountText;
    private TextView noticeText;

    /**
     * Returns the value view beside the merchant label so callers can set its text, or null before
     * any build. After an SMS or phone build it still returns the view from the last purchase
     * build.
     */
    public static TextView getMerchantName() {
        if (dialog != null) {
            return dialog.merchantName;
        }
        return null;
    }

    public static TextView getProductName() {
        if (dialog != null) {
            return dialog.productName;
        }
        return null;
    }

    public static TextView getAmount() {
        if (dialog != null) {
            return dialog.amountText;
        }
        return null;
    }

    public static TextView getNotice() {
        if (dialog != null) {
            return dialog.noticeText;
        }
        return null;
    }

    /**
     * Pixel size of the default display. updateScreenSize refreshes it at the start of every
     * build, and the builders use it to choose the panel size.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Set by createSmsDialog and createPhoneDialog. In the phone layout promptText starts empty
     * and detailText starts as GONE, so callers fill and reveal them through the getters.
     */
    private TextView promptText;
    private EditText phoneInput;
    private TextView detailText;

    public static TextView getDetailText() {
        if (dialog != null) {
            return dialog.detailText;
        }
        return null;
    }

    public static TextView getPromptText() {
        if (dialog != null) {
            return dialog.promptText;
        }
        return null;
    }

    /**
     * Only createPhoneDialog creates this view, so this returns null until that builder has run
     * once.
     */
    public static EditText getPhoneInput() {
        if (dialog != null) {
            return dialog.phoneInput;
        }
        return null;
    }

    /**
     * The main action button of the latest build; bindListener attaches the confirm callback to
     * it.
     */
    private Button confirmButton = null;

    /**
     * Thin wrappers so the layout code reads the same for both parent types. Width and height are
     * pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    private static LinearLayout.LayoutParams linearParams(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        return params;
    }

    private static RelativeLayout.LayoutParams relativeParams(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        return params;
    }

    /**
     * Takes a View visibility constant such as View.GONE. It does nothing until
     * createPurchaseDialog has run.
     */
    public static void setDialogVisibility(int visibility) {
        if (dialog != null && dialog.dialogLayout != null) {
            dialog.dialogLayout.setVisibility(visibility);
        }
    }

    /**
     * Callbacks wired by bindListener: onConfirm runs when the confirm button is clicked, onCancel
     * when the X mark is clicked.
     */
    public interface PaymentListener
    {
        void onConfirm();
        void onCancel();
    }

    /**
     * Works on the shared instance rather than on this, so calling it through any reference binds
     * the views of the latest build. It must follow a create call, because the listeners go on
     * that build's buttons. A later build makes new buttons that must be bound again.
     */
    public final View bindListener(final PaymentListener listener) {
        if (dialog != null) {
            dialog.confirmButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View v) {
                    listener.onConfirm();
                }
            });

            dialog.closeButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View v) {
                    listener.onCancel();
                }
            });
        }

        return dialog.rootView;
    }

    /**
     * Creates the shared instance on the first call. Later calls keep it, so all builders write
     * into one set of fields.
     */
    private static void ensureInstance() {
        if (dialog == null) {
            synchronized (PaymentDialog.class) {
                dialog = new PaymentDialog();
            }
        }
    }

    /**
     * Reads the display through PayConfig.activity, not through the Context given to the builder,
     * so that field must be set before any create call. The values are in pixels and follow the
     * current rotation.
     */
    private static void updateScreenSize() {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            PayConfig.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.screenWidth = dm.widthPixels;
            dialog.screenHeight = dm.heightPixels;
        }
    }

    /**
     * Builds the order summary. A dimmed full-screen backdrop holds a white rounded panel with the
     * X mark, a title, an orange rule and a scrolling body. The body contains merchant, product
     * and amount rows, a notice and the buy button.
     */
    public static PaymentDialog createPurchaseDialog(Context activity) {
        ensureInstance();
        updateScreenSize();

        PaymentDialog d = dialog;

        RelativeLayout contentLayout = new RelativeLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The backdrop takes the full screen pixel size measured above instead of MATCH_PARENT.
        RelativeLayout.LayoutParams temp = relativeParams(d.screenWidth, d.screenHeight);

        // Translucent black scrim behind the panel in portrait; the landscape branch below
        // replaces it with a fully transparent colour.
        contentLayout.setBackgroundColor(Color.parseColor("#66000000"));
        contentLayout.setLayoutParams(temp);

        d.dialogLayout = new LinearLayout(activity);
        d.dialogLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable dialogBackground = new GradientDrawable();
        dialogBackground.setColor(Color.parseColor("#ffffff"));
        dialogBackground.setCornerRadius(5);
        d.dialogLayout.setBackgroundDrawable(dialogBackground);

        // Portrait leaves a twentieth of the width free on each side and wraps the height. For a
        // 1080 px width, 1080 / 20 = 54, so the panel is 1080 - 108 = 972 px wide. Integer
        // division rounds the margin down, so a 1085 px width also gives 108 px of margin and a
        // 977 px panel.
        if (d.screenWidth <= d.screenHeight) { //竖屏
            temp = relativeParams(d.screenWidth - d.screenWidth / 20 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (d.screenWidth > d.screenHeight) { //横屏
            contentLayout.setBackgroundColor(Color.parseColor("#00000000"));
            // Landscape leaves a quarter of the width and a tenth of the height free on each side
            // and fixes the height. For 1920 x 1080 px, the panel is 1920 - 960 = 960 px wide and
            // 1080 - 216 = 864 px tall.
            temp = relativeParams(d.screenWidth - d.screenWidth / 4 * 2, d.screenHeight - d.screenHeight / 10 * 2);
        } else {
            temp = null;
        }

        // Centres the panel on both axes inside the backdrop.
        temp.addRule(RelativeLayout.CENTER_IN_PARENT);
        d.dialogLayout.setLayoutParams(temp);

        RelativeLayout closeLayout = new RelativeLayout(activity);
        temp = relativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLayout.setLayoutParams(temp);

        d.closeButton = new TextView(activity);
        d.closeButton.setText("X");
        d.closeButton.setTextColor(Color.parseColor("#000000"));
        temp = relativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Margins here and below are raw pixels, so the gaps do not scale with screen density.
        temp.setMargins(0, 5, 10, 0);
        d.closeButton.setLayoutParams(temp);
        closeLayout.addView(d.closeButton);

        TextView tips = new TextView(activity);
        tips.setText("支付提示");
        tips.setTextColor(Color.parseColor("#ff6600"));
        tips.setTextSize(20);
        tips.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp1.setMargins(5, 0, 5, 5);
        tips.setLayoutParams(temp1);

        View lineColor = new View(activity);
        lineColor.setBackgroundColor(Color.parseColor("#ff6600"));
        // A 3 px tall orange rule under the title, with a 5 px gap below it.
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
        temp1.setMargins(0, 0, 0, 5);
        lineColor.setLayoutParams(temp1);

        // The body scrolls so the rows and the button stay reachable when the fixed landscape
        // height is too small for them.
        ScrollView scrollview = new ScrollView(activity);
        scrollview.setVerticalScrollBarEnabled(false);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollview.setLayoutParams(temp1);

        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(temp1);
        scrollview.addView(mainLayout);

        LinearLayout rowMerchant = new LinearLayout(activity);
        rowMerchant.setOrientation(LinearLayout.HORIZONTAL);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 60 px side margins inset each label-value row, and the value view fills the rest of
        // the row after a 20 px gap.
        temp1.setMargins(60, 6, 60, 6);
        rowMerchant.setLayoutParams(temp1);

        TextView text1 = new TextView(activity);
        text1.setText("商户名称：");
        text1.setTextColor(Color.parseColor("#ff000000"));
        text1.setTextSize(18);
        text1.setLayoutParams(linearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowMerchant.addView(text1);

        d.merchantName = new TextView(activity);
        // A single line with an end ellipsis, so a long name is cut off instead of making the row
        // taller.
        d.merchantName.setEllipsize(TextUtils.TruncateAt.END);
        d.merchantName.setSingleLine(true);
        d.merchantName.setTextColor(Color.parseColor("#ff000000"));
        d.merchantName.setTextSize(18);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp1.setMargins(20, 0, 0, 0);
        d.merchantName.setLayoutParams(temp1);
        rowMerchant.addView(d.merchantName);

        mainLayout.addView(rowMerchant);

        LinearLayout rowProduct = new LinearLayout(activity);
        rowProduct.setOrientation(LinearLayout.HORIZONTAL);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        temp1.setMargins(60, 6, 60, 6);
        rowProduct.setLayoutParams(temp1);

        TextView text2 = new TextView(activity);
        text2.setText("商品名称：");
        text2.setTextColor(Color.parseColor("#ff000000"));
        text2.setTextSize(18);
        text2.setLayoutParams(linearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowProduct.addView(text2);

        d.productName = new TextView(activity);
        d.productName.setSingleLine(true);
        d.productName.setEllipsize(TextUtils.TruncateAt.END);
        d.productName.setTextColor(Color.parseColor("#ff000000"));
        d.productName.setTextSize(18);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp1.setMargins(20, 0, 0, 0);
        d.productName.setLayoutParams(temp1);
        rowProduct.addView(d.productName);

        mainLayout.addView(rowProduct);

        LinearLayout rowAmont = new LinearLayout(activity);
        rowAmont.setOrientation(LinearLayout.HORIZONTAL);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        temp1.setMargins(60, 6, 60, 6);
        rowAmont.setLayoutParams(temp1);

        TextView text3 = new TextView(activity);
        text3.setText("支付金额：");
        text3.setTextColor(Color.parseColor("#ff000000"));
        text3.setTextSize(18);
        text3.setLayoutParams(linearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowAmont.addView(text3);

        d.amountText = new TextView(activity);
        // Like the name fields, the amount stays on one line and is cut with an ellipsis.
        d.amountText.setSingleLine(true);
        d.amountText.setEllipsize(TextUtils.TruncateAt.END);
        d.amountText.setTextColor(Color.parseColor("#ff000000"));
        d.amountText.setTextSize(18);
        temp1 = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp1.setMargins(20, 0, 0, 0);
        d.amountText.setLayoutParams(temp1);
        rowAmont.addView(d.amountText);

        mainLayout.addView(rowAmont);

        // Preset text that callers can replace through getNotice. It uses padding rather than
        // margins to get the same 60 px inset as the rows above.
        d.noticeText = new TextView(activity);
        d.noticeText.setText("本次费用将会从您的话费中扣除，信息费由运营商代收，不含通信费，充值成功后运营商会发短信到您的收件箱。客服热线：400-000-0000");
        d.noticeText.setTextColor(Color.parseColor("#ff000000"));
        d.noticeText.setTextSize(14);

        d.noticeText.setLayoutParams(linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        d.noticeText.setPadding(60, 6, 60, 6);
        mainLayout.addView(d.noticeText);

        d.confirmButton = new Button(activity);
        // The drawable with the negated pressed state matches whenever the button is not pressed.
        // As a result the orange fill is the resting look, and the grey fill shows only while
        // pressed.
        StateListDrawable res = new StateListDrawable();
        int[] pressedState = { -android.R.attr.state_pressed };
        GradientDrawable bt1 = new GradientDrawable();
        bt1.setColor(Color.parseColor("#e56606"));
        bt1.setStroke(1, Color.parseColor("#e56606"));
        bt1.setCornerRadius(5);
        res.addState(pressedState, bt1);
        int[] unPressedState = { android.R.attr.state_pressed };
        GradientDrawable bt2 = new GradientDrawable();
        bt2.setColor(Color.parseColor("#868686"));
        bt2.setStroke(1, Color.parseColor("#868686"));
        bt2.setCornerRadius(5);
        res.addState(unPressedState, bt2);
        d.confirmButton.setBackgroundDrawable(res);
        d.confirmButton.setText("确认购买");
        d.confirmButton.setPadding(60, 10, 60, 10);
        d.confirmButton.setTextColor(Color.parseColor("#ffffffff"));
        d.confirmButton.setTextSize(20);
        LinearLayout.LayoutParams temp2 = linearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp2.setMargins(0, 30, 0, 20);
        temp2.gravity = Gravity.CENTER_HORIZONTAL;
        d.confirmButton.setLayoutParams(temp2);

        mainLayout.addView(d.confirmButton);

        // Panel order from top to bottom: the X row, the title, the rule and the scrolling body.
        d.dialogLayout.addView(closeLayout);
        d.dialogLayout.addView(tips);
        d.dialogLayout.addView(lineColor);
        d.dialogLayout.addView(scrollview);

        contentLayout.addView(d.dialogLayout);

        // Stored so that bindListener can return it to the caller.
        d.rootView = contentLayout;
        return dialog;
    }

    /**
     * Builds the SMS prompt: a centred panel with the X mark, a prompt line, a detail line and a
     * button, on a background from Utils.getButtonBackground. It has no scrim and no fixed height,
     * and keeps its panel in a local variable instead of dialogLayout.
     */
    public static PaymentDialog createSmsDialog(Context activity) {
        ensureInstance();
        updateScreenSize();

        PaymentDialog d = dialog;

        RelativeLayout rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(linearParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout dialogLayout = new LinearLayout(activity);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setBackgroundDrawable(Utils.getButtonBackground());

        RelativeLayout.LayoutParams dp = null;
        // Same widths as the purchase panel: 972 px for a 1080 px portrait width, and half the
        // width in landscape. The height always wraps content here.
        if (d.screenWidth <= d.screenHeight) { //竖屏
            dp = relativeParams(d.screenWidth - d.screenWidth / 20 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (d.screenWidth > d.screenHeight) { //横屏
            dp = relativeParams(d.screenWidth - d.screenWidth / 4 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setLayoutParams(dp);

        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        dp = relativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(dp);

        RelativeLayout closeLayout = new RelativeLayout(activity);
        closeLayout.setLayoutParams(relativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.addView(closeLayout);

        d.closeButton = new TextView(activity);
        d.closeButton.setText("X");
        d.closeButton.setTextColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams rp = relativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.setMargins(0, 5, 10, 0);
        d.closeButton.setLayoutParams(rp);
        closeLayout.addView(d.closeButton);

        // Default texts that callers can overwrite through getPromptText and getDetailText.
        d.promptText = new TextView(activity);
        d.promptText.setText("本次支付需要");
        d.promptText.setTextSize(19);
        d.promptText.setTextColor(Color.parseColor("#3b3b3b"));
        LinearLayout.LayoutParams lp = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(30, 10, 30, 10);
        d.promptText.setLayoutParams(lp);

        mainLayout.addView(d.promptText);

        d.detailText = new TextView(activity);
        d.detailText.setText("您本手机号发送短信，点击下方按钮前往短信箱发送短信。");
        d.detailText.setTextSize(18);
        d.detailText.setTextColor(Color.parseColor("#616161"));
        lp = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(30, 10, 30, 10);
        d.detailText.setLayoutParams(lp);
        mainLayout.addView(d.detailText);

        // Replaces any confirm button from an earlier build, so bindListener must be called after
        // this builder.
        d.confirmButton = new Button(activity);
        d.confirmButton.setText("去发短信");
        d.confirmButton.setTextSize(18);
        d.confirmButton.setTextColor(Color.parseColor("#5f6465"));
        d.confirmButton.setBackgroundDrawable(Utils.getButtonBackground());
        d.confirmButton.setPadding(40, 10, 40, 10);
        lp = linearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 20, 0, 20);
        lp.gravity = Gravity.CENTER;
        d.confirmButton.setLayoutParams(lp);
        mainLayout.addView(d.confirmButton);

        dialogLayout.addView(mainLayout);
        rootLayout.addView(dialogLayout);

        d.rootView = rootLayout;
        return dialog;
    }

    /**
     * Builds the phone-number form inside a centred panel: the X mark, an empty prompt, a hidden
     * hint line, an input box of up to 11 characters and a buy button. In landscape the root
     * background is cleared, as in the purchase layout.
     */
    public static PaymentDialog createPhoneDialog(Context activity) {
        ensureInstance();
        updateScreenSize();

        PaymentDialog d = dialog;

        RelativeLayout rl = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rp = relativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.setLayoutParams(rp);

        LinearLayout rll = new LinearLayout(activity);
        rll.setOrientation(LinearLayout.VERTICAL);
        rll.setBackgroundDrawable(Utils.getButtonBackground());

        rp = null;
        // As in the other two builders, <= is used here, so a square screen takes the
        // portrait width and rp is never null when addRule runs.
        if (d.screenWidth > d.screenHeight) {
            rl.setBackgroundColor(Color.parseColor("#00000000"));
            // Half the width in landscape: a 1920 px width gives 1920 - 960 = 960 px.
            rp = relativeParams(d.screenWidth - d.screenWidth / 4 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (d.screenWidth <= d.screenHeight) {
            rp = relativeParams(d.screenWidth - d.screenWidth / 20 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rll.setLayoutParams(rp);

        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        rp = relativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ll.setLayoutParams(rp);

        RelativeLayout closeKey = new RelativeLayout(activity);
        closeKey.setLayoutParams(relativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.addView(closeKey);

        d.closeButton = new TextView(activity);
        d.closeButton.setText("X");
        d.closeButton.setTextColor(Color.parseColor("#000000"));
        rp = relativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.setMargins(0, 5, 10, 0);
        d.closeButton.setLayoutParams(rp);
        closeKey.addView(d.closeButton);

        d.promptText = new TextView(activity);
        d.promptText.setTextColor(Color.parseColor("#3b3b3b"));
        d.promptText.setTextSize(19);
        // Empty until a caller sets it through getPromptText.
        d.promptText.setText("");
        LinearLayout.LayoutParams lp = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 20, 0, 20);
        d.promptText.setLayoutParams(lp);

        ll.addView(d.promptText);

        d.detailText = new TextView(activity);
        d.detailText.setGravity(Gravity.CENTER);
        d.detailText.setText("（多卡手机输入默认手机号）");
        d.detailText.setSingleLine(true);
        d.detailText.setEllipsize(TextUtils.TruncateAt.END);
        d.detailText.setTextColor(Color.parseColor("#616161"));
        d.detailText.setTextSize(18);
        // Hidden at build time; a caller must make it visible through getDetailText for the hint
        // to appear.
        d.detailText.setVisibility(View.GONE);
        lp = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 20, 0, 20);
        d.detailText.setLayoutParams(lp);
        ll.addView(d.detailText);

        d.phoneInput = new EditText(activity);
        d.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = new InputFilter[1];
        // Limits the field to 11 characters; the filter cuts off any longer typing or paste.
        filters[0] = new InputFilter.LengthFilter(11);
        d.phoneInput.setFilters(filters);
        d.phoneInput.setTextColor(Color.parseColor("#000000"));
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(Color.parseColor("#ffffff"));
        inputBackground.setStroke(1, Color.parseColor("#e56606"));
        inputBackground.setCornerRadius(5);
        d.phoneInput.setBackgroundDrawable(inputBackground);
        // Accepts only ASCII digits and upper- and lower-case letters from key input; any other
        // character is dropped.
        d.phoneInput.setKeyListener(DigitsKeyListener.getInstance("0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm"));
        lp = linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 10, 50, 10);
        d.phoneInput.setLayoutParams(lp);
        ll.addView(d.phoneInput);

        d.confirmButton = new Button(activity);
        d.confirmButton.setText("确认购买");
        d.confirmButton.setTextColor(Color.parseColor("#5f6465"));
        d.confirmButton.setTextSize(18);
        d.confirmButton.setBackgroundDrawable(Utils.getButtonBackground());
        // Larger vertical padding than the SMS button, with the same shared background drawable.
        d.confirmButton.setPadding(60, 20, 60, 20);
        lp = linearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(0, 10, 0, 20);
        d.confirmButton.setLayoutParams(lp);
        ll.addView(d.confirmButton);

        rll.addView(ll);
        rl.addView(rll);

        // Stored so that bindListener can return this form's root view.
        d.rootView = rl;
        return dialog;
    }
}
