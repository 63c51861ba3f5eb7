/*
 * Draws the switch from its boolean state: a pill-shaped track in one of two colors, a white thumb
 * at the left or right end, and a text label on the other side.
 */
package com.brinevan.sc.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @滑动开关：点击切换开/关并通知 OnSwitchListener；setSwitchState 只改显示，不通知。
 */
public class SlipButton extends View {

	private boolean isSwitchOn = false;
	private OnSwitchListener onSwitchListener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Makes taps reach performClick, where the state is toggled.
		setClickable(true);
	}

	public void setSwitchState(boolean switchState) {
		isSwitchOn = switchState;
		invalidate();
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		onSwitchListener = listener;
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick, so an OnClickListener also sees the new
		// state.
		isSwitchOn = !isSwitchOn;
		invalidate();
		if (onSwitchListener != null) {
			onSwitchListener.onSwitched(isSwitchOn);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 60 by 30 dp, scaled by density, unless the parent forces another size.
		setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		rect.set(0, 0, w, h);
		paint.setColor(isSwitchOn ? Color.rgb(0x3c, 0xb3, 0x71) : Color.rgb(0xb0, 0xb0, 0xb0));
		canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
		paint.setColor(Color.WHITE);
		// The thumb radius is h/2 - 2 and its center sits h/2 from the chosen end. With w 120 and
		// h 60, the center is at x 90 when on and x 30 when off, with radius 28; the label goes at
		// x 32 or 88, on the side the thumb is not.
		canvas.drawCircle(isSwitchOn ? w - h / 2f : h / 2f, h / 2f, h / 2f - 2, paint);
		paint.setTextSize(h / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(isSwitchOn ? "开" : "关", isSwitchOn ? h / 2f + 2 : w - h / 2f - 2, h * 0.68f, paint);
	}
}
