/*
 * Reports whether any network that the system connectivity service lists is currently connected,
 * scanning each NetworkInfo and stopping at the first connected one.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.checknetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkState {
	Context mContext=null;    //Context object.
	  public CheckNetworkState(Context context)
	  {	//Initialize the mContext object.
		mContext=context;
	  }
	  
	  public boolean isNetworkAvailable()
	  {   //Flag to indicate the net work state.
		  // Stays false when no context was given or no listed network is connected, so a null
		  // context reads as offline.
		  boolean outcome = false;
	   
		if (mContext != null) {
			   ConnectivityManager cm =(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			   NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
			   
			   for (NetworkInfo tempNetworkInfo : networkInfos) {
			    if (tempNetworkInfo.isConnected()) {
			     outcome = true; 
			     break;
			    }
			   }
		  }
	   
	   return outcome;
	  }
}
