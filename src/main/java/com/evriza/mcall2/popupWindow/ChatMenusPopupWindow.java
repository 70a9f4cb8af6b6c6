/*
 * Two-action popup shown above a chat message. showPopupWindow stores the message and labels the
 * first action "copy" for text or "save" for images, and it must run before any click because
 * onClick reads that message. A click records the public clickedAction (1 for copying text, 4 for
 * saving an image, 2 for the second action) and dismisses the window.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;
import com.hyphenate.chat.EMMessage;

public class ChatMenusPopupWindow extends PopupWindow {
  @BindView(R.id.tv_first)
  TextView tvFirst;
  /**
   * Keeps its previous value if the first item is tapped for a message that is neither text nor
   * image.
   */
  public int clickedAction;
  private EMMessage message;
  private Context context;
  private int popupHeight;
  private int popupWidth;

  public ChatMenusPopupWindow(Context ctx) {
    super(ctx);
    this.context = ctx;
    LayoutInflater inflater = LayoutInflater.from(ctx);
    View view = inflater.inflate(R.layout.popupwindow_chat_menus, null);
    setContentView(view);
    setWidth(ScreenUtils.dip2px(ctx, 112));
    setHeight(ScreenUtils.dip2px(ctx, 40));
    ButterKnife.bind(this, view);
    setBackgroundDrawable(null);
    setFocusable(true);
    setTouchable(true);
    setOutsideTouchable(true);

    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    popupHeight = view.getMeasuredHeight();
    popupWidth = view.getMeasuredWidth();
  }

  @OnClick({ R.id.tv_first, R.id.tv_second })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_first://复制或保存
        // Uses the message stored by showPopupWindow, so that call must come first.
        if (message.getType() == EMMessage.Type.TXT) {
          clickedAction = 1;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
          clickedAction = 4;
        }
        break;
      case R.id.tv_second:
        clickedAction = 2;
        break;
    }
    dismiss();
  }

  public void showPopupWindow(View view, EMMessage message) {
    this.message = message;
    // Other message types keep whatever label the first item had before.
    if (message.getType() == EMMessage.Type.TXT) {
      tvFirst.setText("复制");
    } else if (message.getType() == EMMessage.Type.IMAGE) {
      tvFirst.setText("保存");
    }
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // Placed 30dp above the anchor's top edge using the height measured in the constructor,
    // aligned to the anchor's left edge.
    int verticalPos = location[1] - popupHeight - ScreenUtils.dip2px(context,30f);
    int horizontalPos = location[0];
    showAtLocation(view, Gravity.NO_GRAVITY, horizontalPos, verticalPos);
  }
}
