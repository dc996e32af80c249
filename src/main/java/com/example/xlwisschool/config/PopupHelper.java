/*
 * Building the helper shows the popup at once. A width of 0 or less falls back to WRAP_CONTENT.
 * The white background together with outside-touchable lets a tap outside dismiss the popup, and
 * focusable true gives it key input.
 */
package com.example.xlwisschool.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 下拉弹出框：内容视图显示在参照视图所在窗口的顶部往下topMargin处，宽度为width（0为自适应）
 */
public class PopupHelper {

	public PopupWindow popupWindow;

	public PopupHelper(Context context, View contentView, View anchor, int width, int topMargin) {
		popupWindow = new PopupWindow(contentView, width > 0 ? width : LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, topMargin);
	}
}
