/*
 * Loads the gift_in and gift_out animation resources and casts them to TranslateAnimation and
 * AnimationSet; every call inflates a new instance, and a resource whose root element doesn't
 * match the cast throws ClassCastException.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import cn.mitetia.mlyy.R;

public class GiftAnimations {
	//	获取显示的动画效果
	public static Animation getInAnimation(Context context){
		TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, 
				R.anim.gift_in);
		return translateAnimation;
	}
//	获取淡出的动画效果
	public static AnimationSet getOutAnimation(Context context){
		AnimationSet outAnimatipn = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
		return outAnimatipn;
	}
}
