/*
 * Helpers that convert dp to pixels, build LinearLayout and RelativeLayout params with set sizes
 * and margins, and attach a fade-and-slide layout animation to a LinearLayout. Each method creates
 * a new object and either returns it or sets it on the given view. No state is kept between calls.
 */
package com.brinevan.sc.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutUtil {
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 10 dp at density 1.5 gives 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}

	public static LinearLayout.LayoutParams setLinearLayoutMargin(int viewWidth,
			int viewHeight, int top, int left,int bottom) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(viewWidth,
				viewHeight);
		// setMargins takes left, top, right, bottom in that order. So top sets the left margin,
		// left sets the top margin, bottom sets the right margin, and the bottom margin is 0.
		ll.setMargins(top, left, bottom, 0);
		return ll;
	}
	
	public static LinearLayout.LayoutParams setLinearLayoutMargin( int top, int left) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// By the same argument order, top becomes the left margin and left becomes the top margin.
		ll.setMargins(top, left, 0, 0);
		return ll;
	}

	public static LinearLayout.LayoutParams setLinearLayoutMargin( int top, int left,int right,int buttom) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The values are passed through in setMargins order, so top is the left margin and buttom
		// is the bottom margin.
		ll.setMargins(top, left, right, buttom);
		return ll;
	}

	public static RelativeLayout.LayoutParams setRelativeLayoutMargin(int top,
			int left, int right, int buttom) {

		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both width and height are WRAP_CONTENT, so only the margins differ between calls.
		ll.setMargins(top, left, right, buttom);
		return ll;
	}

	public static RelativeLayout.LayoutParams setRelativeLayoutMargin(
			int laHeight, int marginLeft, int marginUp) {

		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, laHeight);
		// Only the left and top margins are set. The width wraps its content and the height comes
		// from laHeight.
		ll.setMargins(marginLeft, marginUp, 0, 0);
		return ll;
	}
	
	public static void setLLAnim(LinearLayout ll){
		// Passing true makes the two animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(100);
		set.addAnimation(animation);
		// Moves from one full own height above the final position down to it. Because this runs
		// together with the 100 ms fade-in, each child slides down while it appears.
		animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF
				, 0.0f, TranslateAnimation.RELATIVE_TO_SELF
				, 0.0f, TranslateAnimation.RELATIVE_TO_SELF
				, -1.0f, TranslateAnimation.RELATIVE_TO_SELF
				, 0.0f);
		animation.setDuration(200);
		set.addAnimation(animation);
		// The 0.5 delay is a fraction of the animation's duration, so each child starts half a run
		// after the one before it.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		ll.setLayoutAnimation(controller);
		
	}
}
