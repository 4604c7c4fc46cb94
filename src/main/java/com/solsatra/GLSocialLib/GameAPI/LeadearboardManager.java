/*
 * Wraps the games client for leaderboard work. A lazily built singleton captures the client once
 * from GameAPIAndroidGLSocialLib.getGameClient, and each action reports a native failure when that
 * client is missing. Leaderboard screens are started for result with request code 1002, and the
 * score callbacks report completion through the same native entry points.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;

public class LeadearboardManager
  implements OnLeaderboardScoresLoadedListener, OnScoreSubmittedListener
{
  /**
   * Cached after the first getInstance call. Because the client is read only in the constructor,
   * the first call must come after the games bit is set and the helper exists; otherwise a null
   * client is kept for every later call.
   */
  private static LeadearboardManager instance = null;
  private GamesClient gamesClient = null;

  private LeadearboardManager()
  {
    this.gamesClient = GameAPIAndroidGLSocialLib.getGameClient();
    if (this.gamesClient == null) {
      ConsoleAndroidGLSocialLib.Log_Major_Error("Client is not initialized!Did you create your GameClient before making any calls to AuthenticationManager?");
    }
  }

  private void loadScores(String paramString)
  {
    if (this.gamesClient == null) {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
      return;
    }
    this.gamesClient.a(this, paramString, 2, 0, 0);
  }

  public static LeadearboardManager getInstance()
  {
    if (instance == null) {
      instance = new LeadearboardManager();
    }
    return instance;
  }

  public final void showAllLeaderboards()
  {
    if (this.gamesClient == null) {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
      return;
    }
    // Request code 1002 makes onActivityResult2 report completion when the screen closes, whatever
    // its result.
    GameAPIAndroidGLSocialLib.getGameActivity().startActivityForResult(this.gamesClient.i(), 1002);
  }

  public final void submitScore(int paramInt, String paramString)
  {
    if (this.gamesClient == null) {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
    } else if (paramInt >= 0) {
      ConsoleAndroidGLSocialLib.Log_Debug("Submit score");
      this.gamesClient.a(this, paramString, paramInt);
    } else {
      ConsoleAndroidGLSocialLib.Log_Major_Error("Negative score submitted!");
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Negative score submitted!");
    }
  }

  public final void showLeaderboard(String paramString)
  {
    if (this.gamesClient == null) {
      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
      return;
    }
    // Uses the same request code as the all-leaderboards screen, so its result is handled the same
    // way.
    GameAPIAndroidGLSocialLib.getGameActivity().startActivityForResult(this.gamesClient.a(paramString), 1002);
  }

  @Override
  public final void b()
  {
    ConsoleAndroidGLSocialLib.Log_Debug("onScoreSubmitted");
    GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
  }

  @Override
  public final void c()
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Loading top scores!");
    GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
  }
}
