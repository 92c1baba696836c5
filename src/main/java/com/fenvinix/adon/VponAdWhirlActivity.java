package com.fenvinix.adon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlLayout.AdWhirlInterface;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.unity3d.player.UnityPlayerActivity;
import com.vpon.adon.android.AdView;

/**
 * Unity activity that builds its ad layout in onCreate from adWhirlKey and receives AdWhirl
 * callbacks itself. Its handler takes only position codes.
 */
public class VponAdWhirlActivity extends UnityPlayerActivity implements AdWhirlInterface {
	public static VponAdWhirlActivity thisActivity;
	/**
	 * Static, so each onCreate replaces the layout for every caller.
	 */
	private static AdWhirlLayout adwhirlLayout;			// for adwhirl sdk
	
	private RelativeLayout mainLayout;
	private LayoutParams params;

	private String adWhirlKey = "YOUR_ADWHIRL_KEY";

	
	// the Handler for creating Panel
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// set Ad position
			switch(msg.what) {
			case 0:
				params = new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);					
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);     // Ad showed in the top
				mainLayout.removeView(adwhirlLayout);	// a second code 0 or 1 moves the ad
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
				mainLayout.removeView(adwhirlLayout);	// a second code 0 or 1 moves the ad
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
	};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        
    	//init adwhirl
    	AdWhirlManager.setConfigExpireTimeout(1000 * 60); //60秒更新一次AdWhirl 設定檔

    	// optionally, set additional targeting information
    	AdWhirlTargeting.setAge(23);
    	AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
    	AdWhirlTargeting.setKeywords("online games gaming");
    	AdWhirlTargeting.setPostalCode("94123");
    	AdWhirlTargeting.setTestMode(false);

    	// set up the layout (note: use AdWhirlLayout, not RelativeLayout!)
    	adwhirlLayout = new AdWhirlLayout(this, adWhirlKey);
    	mainLayout = new RelativeLayout(this);   // Create Layout of Ad

    	// Registered after the layout exists. The callback lands in adWhirlGeneric below.
    	adwhirlLayout.setAdWhirlInterface(this);
    }

    /**
     * Static entry point that uses thisActivity, so onCreate must have run. The change takes
     * effect later, when mHandler handles the message.
     */
    public static void setAd(int pos) {
    	// create AdView of pos: 0: top; 1: bottom; 2: visible; 3: invisible
    	
    	Message msg = new Message();
    	msg.what = pos;
    	
    	thisActivity.mHandler.sendMessage(msg);   // run Handler
    }

    
    @Override
	public void adWhirlGeneric() {
		Log.i("SDK", "adWhirlGeneric get once");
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
