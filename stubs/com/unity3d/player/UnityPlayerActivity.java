// Stand-in for the Unity engine's player activity. The engine is not rebuilt: this is a plain
// Activity, so the plug-in's activities can be launched and driven as a game would.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
