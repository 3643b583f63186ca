/*
 * Starts view animations and builds a waiting dialog. The startAnimation overloads either load an
 * XML animation by resource id or build a TranslateAnimation, set a LinearInterpolator so the
 * motion runs at constant speed, and start it on the given view. The slideview variants use an
 * OvershootInterpolator instead, and the four-argument one moves the view's real layout position
 * when the slide ends. getWaittingDialog inflates a layout, shows it through DialogUtils and
 * starts the spinner animation on one of its image views.
 */
package com.example.androidutil.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 动画集合
 */
public class AnimationUtil {
	/**
	 * 开始动画
	 * @param iv
	 * @param resID 动画资源id
	 */
	public static void startAnimation(View iv,int resID){
		// setInterpolator runs after the resource is loaded, so linear timing replaces any
		// interpolator declared in the XML.
		LinearInterpolator lin = new LinearInterpolator();
		Animation operatingAnim = AnimationUtils.loadAnimation(iv.getContext(), resID);
		operatingAnim.setInterpolator(lin);
		iv.startAnimation(operatingAnim);
	}
	/**
	 * 开始动画
	 * 
	 * @param iv
	 * @param resID
	 *            动画资源id
	 */
	public static void startAnimation(View iv, int resID, int Duration) {
		LinearInterpolator lin = new LinearInterpolator();
		Animation operatingAnim = AnimationUtils.loadAnimation(iv.getContext(),
				resID);
		operatingAnim.setInterpolator(lin);
		// This millisecond duration replaces the duration written in the animation resource.
		operatingAnim.setDuration(Duration);
		iv.startAnimation(operatingAnim);
	}
	/**
	 * 开始动画
	 * @param iv
	 * @param resID 动画资源id
	 */
	public static void startAnimation(View iv,int resID,int Duration,Animation.AnimationListener listener){
		// Unlike the two overloads above, a null view is ignored here instead of throwing.
		if (iv!=null) {
			LinearInterpolator lin = new LinearInterpolator();
			Animation operatingAnim = AnimationUtils.loadAnimation(iv.getContext(), resID);
			operatingAnim.setInterpolator(lin);
			operatingAnim.setAnimationListener(listener);
			operatingAnim.setDuration(Duration);
			iv.startAnimation(operatingAnim);
		}
	}
	/**
	 * 停止动画
	 */
	public static void stopAnimation(View iv){
		iv.clearAnimation();
		// Clearing alone would leave the view shown at its rest position; GONE also removes it
		// from layout.
		iv.setVisibility(View.GONE);
	}
	/**
	 * 开始动画
	 * @param iv
	 * @param time   动画时间
	 * @param fromX
	 * @param fromY
	 * @param desX	终点X
	 * @param desY	终点Y
	 */
	public static void startAnimation(View iv,int time,float fromX,float fromY,float desX,float desY) {
		// TranslateAnimation takes fromX, toX, fromY, toY, which is a different order from this
		// method's parameters; values are pixel offsets from the view's own position.
		TranslateAnimation animation = new TranslateAnimation(fromX, desX, fromY, desY);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		animation.setDuration(time);//设置动画持续时间
		iv.startAnimation(animation);
	}
	public static void startTranslateAnimation(View iv,float fromX,float fromY,float desX,float desY) {
		// Made visible first so that a view hidden by stopAnimation shows again.
		ViewUtils.setVisibility(View.VISIBLE, iv);
		TranslateAnimation animation = new TranslateAnimation(fromX, desX, fromY, desY);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		// REVERSE mode with the largest repeat count makes the view swing back and forth, 2000 ms
		// per leg, until its animation is cleared.
		animation.setRepeatCount(Integer.MAX_VALUE);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setDuration(2000);//设置动画持续时间
		iv.startAnimation(animation);
	}
	
	public static void slideview(final View view,final float fromX,final float toX, final int position) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setInterpolator(new OvershootInterpolator());
		animation.setDuration(300);
		animation.setStartOffset(0);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A translation only moves the drawing, so on end the view is laid out again at a
				// shifted left edge. Example: fromX 0, toX 50, position 0 gives left + 50; with
				// position 2 it gives left + 150.
				int l = view.getLeft() + ((int) (toX + fromX)) * (position+1);
				int t = view.getTop();
				int w = view.getWidth();
				int h = view.getHeight();
				// The animation is cleared before the view is moved, so only the new layout
				// position decides where it is drawn.
				view.clearAnimation();
				view.layout(l, t, l + w, t + h);
			}
		});
		view.startAnimation(animation);
	}
	
	public static void slideview(View view,long duration,long startOffset,boolean isOver,float fromX,float tox, float fromY,float toY) {  
		TranslateAnimation animation = new TranslateAnimation(fromX, tox,fromY, toY);
		animation.setInterpolator(new OvershootInterpolator());
		animation.setDuration(duration);  
		animation.setStartOffset(startOffset);
		// With fillAfter true the view stays drawn at the end offset; with false it snaps back.
		// The layout position is not changed in either case.
		animation.setFillAfter(isOver);
		view.startAnimation(animation);  
	}

	/**
	 * 请求等待框弹出
	 */
	public static Dialog getWaittingDialog(Context context, int dialogRes, int animIv, int anim) {
		View v = View.inflate(context, dialogRes, null);
		// The dialog is shown by d.show() below and returned to the caller, who must dismiss it.
		Dialog d = DialogUtils.show(context, v);
		// animIv must be the id of an ImageView inside dialogRes; anim goes to the two-argument
		// startAnimation, so it runs with linear timing.
		ImageView iv = ViewUtils.find(v, animIv);
		startAnimation(iv, anim);
		d.show();
		return d;
	}
}
