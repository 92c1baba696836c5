package com.fenvinix.adon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlLayout.AdWhirlInterface;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.unity3d.player.UnityPlayerActivity;
import com.vpon.adon.android.AdView;

/**
 * Unity activity whose static methods post messages to mHandler, so every layout change runs on
 * the thread that created the activity. A message with a null obj carries a position code in what,
 * a Boolean obj shows or hides the ad, and a String obj builds the ad layout.
 */
public class AdOnActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate. The static methods dereference it, so they must not be called before
	 * onCreate.
	 */
	public static AdOnActivity me;
	public static AdWhirlLayout adwhirlLayout;	// for adwhirl sdk
	
	private RelativeLayout mainLayout;	
	private LayoutParams params;
	
	// the Handler for creating Panel
	Handler mHandler = new Handler() {
        AdWhirlInterface ai = new AdWhirlInterface() {
			@Override
			public void adWhirlGeneric() {
			}
        };

		@Override
		public void handleMessage(Message msg) {
			// for top or bottom setAd position
			if(msg.obj == null) {
				// Codes 0 and 1 need adwhirlLayout to have been built by a String message first.
				// Codes outside 0 to 3 do nothing.
				switch(msg.what) {
				case 0:
					
					params = new LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);					
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);     // Ad showed in the top
					((ViewGroup) adwhirlLayout.getParent()).removeView(adwhirlLayout);	// out of the String message's LinearLayout, or of mainLayout when it moves
					mainLayout.addView(adwhirlLayout, params);		// Add Layout of Ad to the mlayout
					if(mainLayout.getParent() == null)	// added once
						addContentView(mainLayout, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
					
	            	// The panel stays hidden until code 2 arrives.
	            	mainLayout.setVisibility(View.INVISIBLE);
					break;
				case 1:
	            	
					params = new LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);					
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  // Ad showed in the bottom
					((ViewGroup) adwhirlLayout.getParent()).removeView(adwhirlLayout);	// out of the String message's LinearLayout, or of mainLayout when it moves
					mainLayout.addView(adwhirlLayout, params);		// Add Layout of Ad to the mlayout
					if(mainLayout.getParent() == null)	// added once
						addContentView(mainLayout, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
					
	            	mainLayout.setVisibility(View.INVISIBLE);
					break;
				case 2:
					mainLayout.setVisibility(View.VISIBLE);
					break;
				case 3:
					mainLayout.setVisibility(View.INVISIBLE);
					break;
				} // end switch
			
			}
			

			
			// A null obj fails both instanceof tests, so a position message runs only the switch
			// above.
			if(msg.obj instanceof Boolean) {	// show or hide the ad
				if((Boolean)msg.obj) {
					adwhirlLayout.setVisibility(View.VISIBLE);
					adwhirlLayout.setEnabled(true);
				}
				else {
					// This does not touch mainLayout. The ad shows only when both it and
					// mainLayout are visible.
					adwhirlLayout.setVisibility(View.INVISIBLE);
					adwhirlLayout.setEnabled(false);
				} // end if
			}
			else if(msg.obj instanceof String) { // for Adwhirl
				String adId = (String)msg.obj;
				
            	// 1000 * 60 = 60,000 ms, so the config expires after 60 seconds.
            	AdWhirlManager.setConfigExpireTimeout(1000 * 60); //60秒更新一次AdWhirl 設定檔

            	// optionally, set additional targeting information
            	AdWhirlTargeting.setAge(23);
            	AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
            	AdWhirlTargeting.setKeywords("online games gaming");
            	AdWhirlTargeting.setPostalCode("94123");
            	AdWhirlTargeting.setTestMode(false);

            	// set up the layout (note: use AdWhirlLayout, not RelativeLayout!)
            	adwhirlLayout = new AdWhirlLayout(me, adId);
            	// A new layout starts hidden and disabled until setEnable(true) arrives.
            	adwhirlLayout.setVisibility(View.INVISIBLE);
            	adwhirlLayout.setEnabled(false);
            	LinearLayout ly = new LinearLayout(me);
            	ly.setOrientation(LinearLayout.HORIZONTAL);
            	
            	adwhirlLayout.setAdWhirlInterface(ai);
            	ly.addView(adwhirlLayout, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            	addContentView(ly, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			}
		}
	};

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;		// active nowActivity
        mainLayout = new RelativeLayout(this);   // Create Layout of Ad
    }
    
    public static void setAd(int pos) {
    	// create AdView of pos: 0: top; 1: bottom; 2: visible; 3: invisible
    	
    	Message msg = new Message();
    	msg.what = pos;
    	
    	me.mHandler.sendMessage(msg);   // run Handler
    }

    public static void createAdWithLicenseKey(String adKey) {
    	Message msg = new Message();
    	// A null adKey leaves obj null, so the message is read as position code 0.
    	msg.obj = adKey;
    	
    	me.mHandler.sendMessage(msg);   // run Handler
    }
    
	public static void setEnable(boolean en) {
    	Message msg = new Message();
    	msg.obj = new Boolean(en);
    	
    	me.mHandler.sendMessage(msg);   // run Handler
    }
	
    public void rotationHoriztion(int beganDegree, int endDegree, AdView mAds){
		// The pivot is fixed at (160, 24), the middle of a 320 by 48 area, whatever the real size
		// of mAds.
		final float centerX = 320.0f * 0.5f;
		final float centerY = 48.0f * 0.5f;
		
		// Half the view height, negated: a 48-pixel view gives -24.
		final float zDepth = -0.5f * mAds.getHeight();
		Rotate3dAnimation rotation = new Rotate3dAnimation(beganDegree , endDegree, centerX, centerY, zDepth, true );
		rotation.setDuration(1000);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}
			public void onAnimationRepeat(Animation animation) {
				
			}				
			public void onAnimationEnd(Animation animation) {
				
			}
		});		
		mAds.startAnimation(rotation);            
	}
}
