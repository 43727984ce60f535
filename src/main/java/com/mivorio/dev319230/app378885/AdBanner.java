/*
 * Base for banner ads that a host activity adds to one of its layouts: subclasses decide whether a
 * banner may show, which layout it uses and how its view is filled in. show gets the view through
 * inflateView, which returns null when canShow is false or there is no inflater. It then adds the
 * view to the given layout and, on small screens, schedules the banner to slide out of sight after
 * twenty seconds. The lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner {
	AdBannerHost host;
	boolean shown;
	
	public AdBanner() {
		this.shown = false;
	}
	
	protected abstract boolean canShow();
	
	protected abstract int getLayoutResId();
	
	/**
	 * inflateView ignores the result, so the view is returned whether setup succeeded or not.
	 */
	protected abstract boolean setupView(View view);
	
	protected void onResume(Activity hostActivity) {
		
	}
	
	protected void onPause(Activity hostActivity) {
		
	}
	
	protected void onAttach(Activity hostActivity) {
		
	}
	
	public View inflateView(LayoutInflater inflater) {
		View view = null;
		final int layoutId = this.getLayoutResId();
		
		if(this.canShow() && inflater != null) {
														
			// No parent is passed, so layout params from the XML root are not applied here; show
			// attaches the view to its layout itself.
			view = inflater.inflate(layoutId, null);
			
			if(view != null) {
				this.setupView(view);				
			}
		}
										
		return view;
	}
	
	
	public boolean show(final Activity hostActivity, 
		final ViewGroup adHostLayout, SlideDirection slideDirection) {
		
		boolean success = false;
		
		// Returns false and adds nothing when either argument is null or no view was inflated; a
		// true result does not wait for the slide animation.
		if (hostActivity != null && adHostLayout != null) {
						
			final View adView = this.inflateView(hostActivity.getLayoutInflater());

			if (adView != null) {
				adHostLayout.addView(adView);
				
		        final Animation.AnimationListener al = new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {											
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationStart(Animation animation) {
						
					}		        	
		        };    
		        
				// On small screens the banner slides out of view after 20 seconds
				switch (slideDirection) {
				case UP:
					if (ScreenUtils.isSmallScreen(hostActivity)) {
						
						// Moves the view by its own full height upward, from a Y delta of 0 to -1
						// times its height, over 500 ms; DOWN uses +1 instead.
						final TranslateAnimation myAnim = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f, 
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, -1.0f);
						
						myAnim.setDuration(500);
						myAnim.setInterpolator(new AccelerateInterpolator(1.0f));	
						myAnim.setAnimationListener(al);
						
						// The Handler binds to the calling thread, so show must run on a thread
						// with a Looper, normally the UI thread; the 20 000 ms delay counts from
						// when the view is added.
						Handler hdlr = new Handler();
						hdlr.postDelayed(new Runnable() {

							@Override
							public void run() {
								adView.startAnimation(myAnim);
							}}, 20 * 1000);
					}
					break;

				case DOWN:
					if (ScreenUtils.isSmallScreen(hostActivity)) {

						final TranslateAnimation myAnim = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f, 
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 1.0f);
						
						myAnim.setDuration(500);
						myAnim.setInterpolator(new AccelerateInterpolator(1.0f));	
						myAnim.setAnimationListener(al);
						
						Handler hdlr = new Handler();
						hdlr.postDelayed(new Runnable() {

							@Override
							public void run() {
								adView.startAnimation(myAnim);
							}}, 20 * 1000);
					}
					break;
				}
      
				success = true;    
				
			}
		}				
		
		return success;
	}
}
