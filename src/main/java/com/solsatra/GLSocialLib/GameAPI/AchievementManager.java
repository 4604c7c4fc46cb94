/*
 * Wraps a Google Play games client as a lazily created singleton that sends achievement requests
 * and turns their results into native completion notices. Public methods fetch the client through
 * getGamesClient, which falls back to GameAPIAndroidGLSocialLib's client when none is stored, and
 * report "No Game Client connected" to native code when it is still missing. The two listener
 * methods map each status code to either nativeGameAPIComplete or nativeGameAPIDidNotComplete.
 * Resetting achievements skips the client and calls a REST endpoint with the current access token.
 */
package com.solsatra.GLSocialLib.GameAPI;

import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Debug;
import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Major_Error;
import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Minor_Error;
import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Verbose;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

public class AchievementManager implements OnAchievementsLoadedListener, OnAchievementUpdatedListener 
{  
  /**
   * Shared manager; getInstance creates it on the first call and returns the same object
   * afterwards.
   */
  public static AchievementManager instance;
  /**
   * Taken from GameAPIAndroidGLSocialLib at construction and may stay null until a later
   * getGamesClient call finds one.
   */
  private GamesClient gamesClient;
  
  /**
   * Used only by resetAchievement as the target of the token-authorised REST request.
   */
  private static final String resetUrl = "https://www.googleapis.com/games/v1management/achievements/reset";
  private RestManager restManager;
	
  /**
   * Private so instances come only from getInstance; a missing client is logged rather than
   * thrown, leaving the field null so getGamesClient can look it up again later.
   */
  private AchievementManager()
  {
    if((gamesClient = GameAPIAndroidGLSocialLib.instance.getGameClient())== null)
    {
      Log_Major_Error("Client is not initialized!" +
        "Did you create your GameClient before making any calls to AchievementManager?");
    }
  }
  
  /**
   * Client can be changed 
   * @param gamesClientNew
   * @return true if the client was updated
   */
  private boolean setGamesClient(GamesClient gamesClientNew)
  {
    // A null argument leaves the current client in place and reports false.
    if(gamesClientNew == null)
    {
      return false;
    }
    
    gamesClient = gamesClientNew;
    return true;    
  }
  
  /**
   * Reveals a hidden achievement.
   * 
   * @param achievementId The ID of the achievement.
   */
  private void revealAchievement(String achievementId)
  {
    // Follows the same null-client pattern as the public request methods, reporting failure to
    // native code instead of sending a request.
    if(getGamesClient()!=null)
    {
      getGamesClient().a(this,achievementId);
    }else 
    {       
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
    }
  }	
  
  
  /**
   * Needs GameAPIAndroidGLSocialLib.instance to exist on the first call, because the constructor
   * reads the client from it.
   */
  public static AchievementManager getInstance()
  {
    if(instance == null)
      instance = new AchievementManager();
    
    return instance;
  }
  
  /**
   * Each call with no stored client logs, retries the lookup once and logs again if that also
   * fails, so callers must still check the result for null.
   */
  public final GamesClient getGamesClient()
  {
    if(gamesClient == null)
    {
      Log_Major_Error("1. Client is not initialized!" +
        "Did you create your GameClient before making any calls to AchievementManager?");
      gamesClient = GameAPIAndroidGLSocialLib.instance.getGameClient();
      
      if(gamesClient == null)
      {
        Log_Major_Error("2. Client is not initialized!" +
          "Did you create your GameClient before making any calls to AchievementManager?");
      }
      
    }
    
    return gamesClient;
  } 
  
  /**
   * Load callback: codes 0 and 5 count as success; every other code sets a non-empty message, so
   * each callback produces exactly one native notice. For example, code 3 is reported as a failure
   * even though cached data exists.
   */
  @Override
  public final void a(int statuscode, AchievementBuffer achievements) 
  {
    String errorMessage = "";
    switch(statuscode)
    {
    case 7:
      errorMessage = "onAchievementsLoaded: The game is not licensed to the user";
      Log_Minor_Error(errorMessage);			
      break;
    case 4:
      errorMessage = "onAchievementsLoaded: The device was unable to retrieve any data from the network and has no data cached locally.";
      Log_Minor_Error(errorMessage);					
      break;
    case 3:
      errorMessage = "onAchievementsLoaded: The device was unable to retrieve the latest data from the network, but has some data cached locally.";
      Log_Minor_Error(errorMessage);						
      break;
    case 2:
      errorMessage = "onAchievementsLoaded: GamesClient needs to reconnect to the service to access this data.";
      Log_Minor_Error(errorMessage);	
      break;
    case 1:
      errorMessage = "onAchievementsLoaded: Unexpected error occurred in the service.";
      Log_Minor_Error(errorMessage);		
      break;

			
    case 0:
    case 5:
      Log_Debug("onAchievementsLoaded: Success");
      GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
      break;
			
    default:
      errorMessage = "onAchievementsLoaded: other error." + statuscode;
      Log_Minor_Error(errorMessage);
      break;
    }
    
    // An empty message can only come from the success cases, so it separates the two outcomes.
    if(!errorMessage.isEmpty())
    {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(errorMessage);
      Log_Verbose("onAchievementsLoaded: Failed");
    }
    
    // Called on every outcome, after the native notice has been sent.
    achievements.b();
  }
  
  /**
   * Update callback using the same success/failure scheme, plus codes 3000 to 3003; even "already
   * unlocked" (3003) is reported to native code as a failure.
   */
  @Override
  public final void a(int statuscode) 
  {
    String errorMessage = "";
    switch(statuscode)
    {
    case 3000:
      errorMessage = "onAchievementUpdated: Call to unlock achievement failed.";
      Log_Minor_Error(errorMessage);		
      break;
    case 3001:
      errorMessage = "onAchievementUpdated: Achievement failed to update because could not find the achievement to update.";
      Log_Minor_Error(errorMessage);		
      break;
    case 3002:
      errorMessage = "onAchievementUpdated: Achievement failed to increment since it is not an incremental achievement.";
      Log_Minor_Error(errorMessage);		
      break;
    case 3003:
      errorMessage = "onAchievementUpdated: Achievement was already unlocked.";
      Log_Minor_Error(errorMessage);		
      break;
    case 7:
      errorMessage = "onAchievementUpdated: The game is not licensed to the user";
      Log_Minor_Error(errorMessage);			
      break;
    case 4:
      errorMessage = "onAchievementUpdated: The device was unable to retrieve any data from the network and has no data cached locally.";
      Log_Minor_Error(errorMessage);					
      break;
    case 3:
      errorMessage = "onAchievementUpdated: The device was unable to retrieve the latest data from the network, but has some data cached locally.";
      Log_Minor_Error(errorMessage);						
      break;
    case 2:
      errorMessage = "onAchievementUpdated: GamesClient needs to reconnect to the service to access this data.";
      Log_Minor_Error(errorMessage);	
      break;
    case 1:
      errorMessage = "onAchievementUpdated: Unexpected error occurred in the service.";
      Log_Minor_Error(errorMessage);		
      break;			
    case 0:
    case 5:
      Log_Debug("onAchievementUpdated: Success");
      GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
      break;
			
    default:
      // Unknown codes are appended directly, so 42 gives "...other error.42".
      errorMessage = "onAchievementsUpdated: other error." + statuscode;
      Log_Minor_Error(errorMessage);
      break;
    }
    
    if(!errorMessage.isEmpty())
    {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(errorMessage);
      Log_Verbose("onAchievementUpdated: Failed");
    }
  }
  
  /**
   * Triggers the local player to unlock a particular achievement.
   * @param achievementID Distinct achievement ID
   */
  
  public final void unlockAchievement(String achievementID)
  {
    // Passes this manager as the listener object; getGamesClient is evaluated twice, and the
    // second call returns the stored client.
    if(getGamesClient()!=null)
    {
      getGamesClient().b(this, achievementID);
    }else 
    {       
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
    }
  }
  /**
   * Triggers the local player to increment a particular achievement.
   * @param achievementID Distinct achievement ID
   * @param steps How many steps to increment
   */
  public final void incrementAchievement(String achievementID, int steps)
  {    
    if(getGamesClient()!=null)
    {
      // The steps count is forwarded unchanged, without any range check here.
      getGamesClient().a(this,achievementID, steps);
    }else 
    {       
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
    }
  }
  
  /**
   * Show the game's achievements.
   */
  public final void showAchievements()
  {
    // With no client, native code is told the call failed. With no activity, the problem is only
    // logged and no native notice is sent.
    if(getGamesClient()==null)
    {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
    }else
    {
      Activity activity = GameAPIAndroidGLSocialLib.instance.getGameActivity();
      if(activity!=null)
        activity.startActivityForResult(getGamesClient().j(),
          1001);
      else
        Log_Major_Error("Achievements cannot be show because there is no initialized activity!");
      
    }
	     
  }	
  
  /**
   * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
   * RestManager is built on the first call and reused, so contexts passed on later calls are
   * ignored.
   */
  public final void resetAchievement(Context context)
  {
  	  	
	  if(restManager == null)
		  restManager = new RestManager((Activity)context);

	  Log_Debug("AchievementManager: resetAchievement");
	  restManager.requestWithToken(resetUrl, GameAPIAndroidGLSocialLib.GetAccessToken());
  }
}
