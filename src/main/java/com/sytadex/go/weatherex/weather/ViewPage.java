/*
 * Hosts one inflated AdvancedAnimationView inside the view_content frame and forwards start, stop
 * and duration requests to it. Each request does nothing, or returns 0, until a layout has been
 * shown.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.util.ResourceUtil;

public class ViewPage extends LinearLayout {

	private AdvancedAnimationView currentView;
	private FrameLayout contentContainer;
	private LayoutInflater inflater;
	
	public ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentContainer = findViewById(ResourceUtil.getIdByName(getContext(), "view_content"));
	}
	
	/**
	 * Needs onFinishInflate to have found the container, and the layout's root must be an
	 * AdvancedAnimationView or the cast fails. Each call adds another child, and only the newest
	 * one is driven afterwards.
	 */
	public void showLayout(int id) {
		currentView = (AdvancedAnimationView) inflater.inflate(id, null);
		contentContainer.addView(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	public void startAnimation() {
		if (null != currentView) {
			currentView.startAnimation();
		}
	}
	
	public void stopAnimation() {
		if (null != currentView) {
			currentView.stopAnimation();
		}
	}
	
	public long getDuration() {
		return null != currentView ? currentView.getDuration() : 0;
	}
}
