/*
 * Toast whose view is a custom inflated layout, with text routed to that layout's message
 * TextView.
 */
package com.zentaro.sleep.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaro.sleep.R;

/**
 * 自定义Toast
 */
public class CustomToast extends Toast {
	
	LayoutInflater inflater = null;
	private TextView messageView = null;

	public CustomToast(Context context) {
		super(context);
		// Inflating in the constructor means messageView is set before any setText call can reach
		// it.
		inflater = LayoutInflater.from(context);
		// 加载自定义的toast布局文件
		View v = inflater.inflate(R.layout.toast_layout, null);
		messageView = v.findViewById(R.id.toast_message);
		this.setView(v); // 设置自定义Toast的View
	}

	@Override
	public void setText(CharSequence s) {
		// Both setText overloads write to messageView rather than the base Toast text, since the
		// custom view replaces the default one.
		messageView.setText(s);
	}

	@Override
	public void setText(int resId) {
		messageView.setText(resId);
	}

	@Override
	public void show() {
		super.show();
	}

	public static CustomToast makeText(Context context, CharSequence text) {
		CustomToast result = new CustomToast(context);
		result.setText(text); // 设置自定义Toast的文字
		result.setDuration(Toast.LENGTH_SHORT); // 设置自定义Toast的显示时间
		return result;
	}
}
