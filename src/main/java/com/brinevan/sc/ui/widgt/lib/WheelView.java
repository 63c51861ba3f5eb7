/*
 * Vertical wheel picker drawn straight onto a canvas. It shows up to five adapter items around the
 * current index, and a drag moves that index one item for each item height dragged. Every index
 * change is clamped to the adapter range and reported to the changing listeners in the order they
 * were added.
 */
package com.brinevan.sc.ui.widgt.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动换项，居中一项为当前值
 */
public class WheelView extends View {
	/** 可见的项数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 36 dp scaled by density; it sets both row spacing and drag step.
	 */
	private final int itemHeight;
	private float lastY;
	/**
	 * Drag distance not yet turned into an index step; it is added to each row's y so the rows
	 * follow the finger.
	 */
	private float offset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (36 * density);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Clamps the current index to the new item count, notifying listeners if it shrinks.
		setCurrentItem(currentItem);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设为当前项（超出范围时取最近的一项），值有变化时通知监听 */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// With no adapter, count is 0 and the index becomes 0; index 30 with 28 items becomes 27.
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int chars = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		// At least two characters plus two more for padding, measured with the width of "0"; a
		// four-digit adapter gets six widths.
		int width = (int) (paint.measureText("0") * (chars + 2));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float centerY = getHeight() / 2f;
		// Half of ascent plus descent is negative; subtracting it moves the baseline down so each
		// row's text is centered on its slot.
		float baseline = (paint.descent() + paint.ascent()) / 2f;
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			paint.setFakeBoldText(i == 0);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, centerY + i * itemHeight + offset - baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			offset = 0;
			// Keeps parent views from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 每拖过一项高度换一项：向下拖显示前一项
			while (Math.abs(offset) >= itemHeight) {
				int step = offset > 0 ? -1 : 1;
				offset += step * itemHeight;
				setCurrentItem(currentItem + step);
			}
			invalidate();
			break;
		default:
			// Up or cancel drops the leftover offset, so the rows snap back to their slots without
			// animation.
			offset = 0;
			invalidate();
			break;
		}
		// The wheel must consume DOWN to keep receiving the MOVE events.
		return true;
	}
}
