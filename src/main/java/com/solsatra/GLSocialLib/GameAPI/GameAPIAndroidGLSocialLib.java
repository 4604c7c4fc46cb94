/*
 * Connects a native game layer to Google Play games services and Google+ on Android. Static entry
 * points check that the needed client is enabled in the requestedClients bitmask. They then call
 * the games or Plus client, either directly or through AchievementManager and LeadearboardManager,
 * and send results back through the native callbacks. Work that touches views or starts activities
 * is posted to the UI thread with runOnUiThread, and Plus person lookups return through this
 * class's listener methods, which hand them to MainThreadPoster.handler. Static flags shared by
 * all methods (reconnecting, completeOnSignIn, signingIn, plusOneVoteState) decide which native
 * result a sign-in callback sends and whether the +1 button is shown.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.GooglePlusUtil;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusOneButton.OnPlusOneClickListener;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;

/**
 * Keeps all of its state in static fields; the one object built by the constructor is stored in
 * instance and is passed as the listener to Plus client calls.
 */
public class GameAPIAndroidGLSocialLib
  implements SignInListener, PlusClient.OnPeopleLoadedListener, PlusClient.OnPersonLoadedListener
{
  static Activity gameActivity;
  public static GameAPIAndroidGLSocialLib instance;
  public static RelativeLayout plusOneLayout;
  static AchievementManager achievementManager;
  static LeadearboardManager leaderboardManager;
  protected static GameHelper gameHelper = null;
  static MainThreadPoster mainThreadPoster;
  static byte[] avatarData;
  /**
   * Bit flags for requestedClients: 1 is the games client, 2 the Plus client and 4 app state, and
   * 7 is 1|2|4, all three together. The methods below test bits 0x1 and 0x2.
   */
  public static final int REQUEST_GAME_CLIENT = 1;
  public static final int REQUEST_APP_STATE = 4;
  public static final int REQUEST_PLUS_CLIENT = 2;
  public static final int REQUEST_ALL_CLIENTS = 7;
  public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.solsatra.android.ANMP.GloftDMHM";
  /**
   * Activity request codes; onActivityResult2 switches on these same numbers, 1001 to 1006.
   */
  public static final int REQUEST_SHOW_ACHIEVEMENTS = 1001;
  public static final int REQUEST_SHOW_LEADERBOARDS = 1002;
  public static final int REQUEST_GAME_HELPER = 1003;
  public static final int REQUEST_SIGN_IN = 1004;
  public static final int REQUEST_PLUS_ONE = 1005;
  public static final int REQUEST_OPEN_BROWSER = 1006;
  public static final int RESULT_UNKNOWN = 9999;
  public static final String PLUS_PROFILE_IMAGE_URL = "https://www.googleapis.com/plus/v1/people/me?fields=image";
  private static final String DEBUG_TAG = "GAPI_DEBUG";
  /**
   * Set to true once GetPlayerAvatar has started a Plus person lookup for the avatar.
   */
  static boolean avatarRequested = false;

  /**
   * Bitmask of enabled clients, written by SetRequestedClients; it starts at 0, so every bit test
   * below fails until it is set.
   */
  protected static int requestedClients = 0;

  // -1 = unknown, 0 = already voted, 1 = not voted yet, 2 = button text not available
  public static int plusOneVoteState = -1;

  public static boolean plusOneClicked = false;

  public static boolean plusOneShown = false;

  public static String plusOneUrl = "";

  /**
   * While this is true, DisconnectFromService refuses to run, and the sign-in callbacks clear the
   * flag instead of sending a result to native code.
   */
  static boolean reconnecting = false;

  static boolean unusedFlag = false;

  static boolean signingIn = false;

  /**
   * When true, the next sign-in callback, whether success or failure, reports
   * nativeGameAPIComplete and clears the flag.
   */
  static boolean completeOnSignIn = false;

  static boolean signInFailed = false;

  public static boolean connectEnabled = true;

  public static boolean plusOneVisible = false;

  /**
   * Attached to the +1 button each time insideShowPlusOneButton shows it.
   */
  public static OnPlusOneClickListener plusOneClickListener = new PlusOneClickHandler();

  /**
   * Stores the activity, the layout and this object in statics, so the static entry points can
   * reach the UI thread, host the +1 button and pass this object as the listener.
   */
  private GameAPIAndroidGLSocialLib(Activity paramActivity, RelativeLayout paramRelativeLayout)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google: GameAPIAndroidGLSocialLib constructor");
    gameActivity = paramActivity;
    instance = this;
    plusOneLayout = paramRelativeLayout;
  }

  public static void ConnectToService()
  {
    ConsoleAndroidGLSocialLib.Log_Debug("ConnectToService()");
    // Reset to unknown so that ShowPlusOneButtonRightAfterLogin, which acts only while the state
    // is negative, rescans the +1 button after the next successful sign-in.
    plusOneVoteState = -1;
    // The connection runs later on the UI thread; this method returns before the runnable
    // executes.
    gameActivity.runOnUiThread(new ConnectRunnable());
  }

  public static void DisconnectFromService() {
    ConsoleAndroidGLSocialLib.Log_Debug("Signing out!!");
    // A sign-out during a reconnect is rejected at once with a native failure instead of being
    // queued.
    if (reconnecting)
    {
      nativeGameAPIDidNotComplete("Sign out failed! A reconnecting request is in progress.");

      return;
    }
    gameActivity.runOnUiThread(new DisconnectRunnable());
  }

  public static String GetAccessToken() {
    // Called only so that a GameHelper exists (it is created on first use); the token is read from
    // a static field of GameHelper.
    getGameHelper();
    ConsoleAndroidGLSocialLib.Log_Debug("GetAccessToken = " + GameHelper.accessToken);
    getGameHelper(); return GameHelper.accessToken;
  }

  public static void GetFriends()
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google : GetFriends");
    try {
      // Bit 0x2 marks the Plus client as enabled; without it the call fails before gameHelper is
      // touched.
      if ((requestedClients & 0x2) == 0) {
        nativeGameAPIDidNotComplete("No Plus Client");
        return;
      }

      // instance, which implements the people-loaded listener, is passed in. If gameHelper is null
      // the call throws here, and the catch reports it as not logged in.
      gameHelper.getPlusClient().a(instance, 0);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void GetFriendsData(boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google : GetFriendsData");
    try {
      // GetFriends catches and reports its own exceptions, so this catch sees only what escapes
      // from it.
      GetFriends();
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void GetPlayerAvatar()
  {
    try
    {
      String str;
      // The id source prefers the games client: with requestedClients 3 both bits are set and the
      // games client supplies the id, while with 2 only the Plus client does.
      if ((requestedClients & 0x1) != 0) {
        str = gameHelper.getGamesClient().g();
      }
      else {
        if ((requestedClients & 0x2) == 0) {
          nativeGameAPIDidNotComplete("No Game Client & no Plus Client");

          return;
        }

        str = gameHelper.getPlusClient().f().G();
      }

      ConsoleAndroidGLSocialLib.Log_Debug("Google: GetPlayerAvatar(). Getting URL. playerID = " + str);

      // The lookup path prefers Plus. With requestedClients 3, the id read from the games client
      // is handed to a Plus person lookup whose answer comes back through the person-loaded
      // callback. The games-client image path below runs only when bit 0x2 is clear or there is no
      // Plus client.
      if ((gameHelper.getPlusClient() != null) && ((requestedClients & 0x2) != 0))
      {
        getGameHelper().getPlusClient().a(instance, str);
        avatarRequested = true;
      }
      else if ((gameHelper.getGamesClient() != null) && ((requestedClients & 0x1) != 0)) {
        Player localPlayer = gameHelper.getGamesClient().h();
        if (localPlayer == null)
          nativeGameAPIDidNotComplete("currentPlayer is null");
        else {
          Uri localUri = localPlayer.d();
          if (localUri == null)
            nativeGameAPIDidNotComplete("currentPlayer does not have an image");
          else if (localUri.toString() == null)
            nativeGameAPIDidNotComplete("currentPlayer does not have an image");
          else {
            String str2 = localUri.toString();

            ConsoleAndroidGLSocialLib.Log_Debug("Google: onPersonLoaded: avatarUrl = " + str2);

            // Sends the image address as the string result; avatarData is whatever SetData last
            // stored, and it is null until then.
            nativeGameAPICompleteWithData(str2, false, avatarData);
          }
        } } else {
        nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
      }
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void GetPlayerID()
  {
    // IsLoggedIn gates the lookup. The games client is preferred when both bits are set, so with
    // requestedClients 3 the id comes from the games client.
    if (IsLoggedIn())
      try {
        if ((requestedClients & 0x1) != 0)
          nativeGameAPICompleteWithData(getGameHelper().getGamesClient().g(), false, avatarData);
        else if ((requestedClients & 0x2) != 0)
          nativeGameAPICompleteWithData(getGameHelper().getPlusClient().f().G(), false, avatarData);
        else
          nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
      }
      catch (Exception localException)
      {
        nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
      }
    else
      nativeGameAPIDidNotComplete("Not logged in!");
  }

  public static void GetPlayerName()
  {
    if (IsLoggedIn())
      try {
        // Uses the same client order as GetPlayerID: the games client first, then the Plus client.
        if ((requestedClients & 0x1) != 0)
          nativeGameAPICompleteWithData(getGameHelper().getGamesClient().h().b(), false, avatarData);
        else if ((requestedClients & 0x2) != 0)
          nativeGameAPICompleteWithData(getGameHelper().getPlusClient().f().w(), false, avatarData);
        else
          nativeGameAPIDidNotComplete("No Game Client & no Plus Client");
      }
      catch (Exception localException)
      {
        nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
      }
    else
      nativeGameAPIDidNotComplete("Not logged in!");
  }

  public static void GetUserData(String paramString)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google : GetUserData");
    try {
      // paramString is passed to the Plus client together with instance, so the result comes back
      // through the person-loaded callback below.
      if ((requestedClients & 0x2) == 0)
        nativeGameAPIDidNotComplete("No Plus Client");
      else
        gameHelper.getPlusClient().a(instance, paramString);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void HidePlusOneButton()
  {
    gameActivity.runOnUiThread(new HidePlusOneRunnable());
  }

  public static void IncrementAchievement(String paramString, int paramInt) {
    try {
      // Achievement calls do not test requestedClients; a null achievementManager throws, and the
      // catch reports it as not logged in.
      achievementManager.incrementAchievement(paramString, paramInt);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void InitGameAPI(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Setting up Game Services & Plus Client");

    // The three flags are passed unchanged to InitServicesRunnable, which runs on the UI thread
    // after this method returns.
    gameActivity.runOnUiThread(new InitServicesRunnable(paramBoolean1, paramBoolean2, paramBoolean3));
  }

  public static boolean IsLoggedIn()
  {
    boolean bool = false;

    // A null or signed-out helper fails first, so the client checks below never run against a
    // missing helper.
    if ((gameHelper == null) || (!gameHelper.isSignedIn())) {
      return false;
    }

    // With the games bit set, both the achievementManager field and
    // AchievementManager.getInstance() must hold a games client whose b() returns true; a null at
    // any step gives false.
    if (((requestedClients & 0x1) != 0) && ((achievementManager == null) || (achievementManager.getGamesClient() == null) || (!achievementManager.getGamesClient().b()) || (AchievementManager.getInstance() == null) || (AchievementManager.getInstance().getGamesClient() == null) || (!AchievementManager.getInstance().getGamesClient().b()))) {
      return false;
    }
    // An exception from the client checks counts as not logged in instead of propagating.
    try
    {
      if (((requestedClients & 0x1) != 0) && (!getGameHelper().getGamesClient().b())) {
        return false;
      }

      if (((requestedClients & 0x2) != 0) && (!getGameHelper().getPlusClient().b())) {
        return false;
      }
    }
    catch (Exception localException) {
      ConsoleAndroidGLSocialLib.Log_Debug("Google: Exception in isLoggedIn: " + localException.toString());
      return false;
    }

    bool = (gameHelper != null) && (gameHelper.isSignedIn());

    return bool;
  }

  public static void IsUserVoted(ViewGroup paramViewGroup)
  {
    // Runs on every call, including each recursive call made for a nested group.
    getGameHelper().plusOneButton.a(2);
    try
    {
      // Walks the view tree depth first, and each non-empty text view overwrites the state, so the
      // last text seen wins unless a match returns. A return inside a nested group ends only that
      // recursive call, and the parent's loop carries on.
      int i = paramViewGroup.getChildCount();
      for (int j = 0; j < i; j++) {
        View localView = paramViewGroup.getChildAt(j);
        if ((localView instanceof ViewGroup)) {
          IsUserVoted((ViewGroup)localView);
        }
        else if ((localView instanceof TextView))
        {
          String str = ((TextView)localView).getText().toString().trim();

          if (str.length() > 0) {
            ConsoleAndroidGLSocialLib.Log_Info("Google Plus Text=" + str);

            // Example: the trimmed text "Recommend this" passes the second test and sets 1 (not
            // voted), "+1" matches neither test and sets 0, and an empty label sets 2.
            if (str.indexOf("Googl") >= 0) {
              plusOneVoteState = 1;
              return;
            }
            if (str.indexOf("Recommend") >= 0) {
              plusOneVoteState = 1;
              return;
            }
            plusOneVoteState = 0;
          }
          else {
            plusOneVoteState = 2;
          }
        }
      }
    }
    catch (Exception localException)
    {
      ConsoleAndroidGLSocialLib.Log_Debug("Error:" + localException.toString());
    }
  }

  public static void PostToWall(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    ConsoleAndroidGLSocialLib.Log_Info("postToWall()");
    ConsoleAndroidGLSocialLib.Log_Info("postToWall() msg: " + paramString1);
    ConsoleAndroidGLSocialLib.Log_Info("postToWall() link: " + paramString2);
    ConsoleAndroidGLSocialLib.Log_Info("postToWall() actionLabel: " + paramString3);
    ConsoleAndroidGLSocialLib.Log_Info("postToWall() deepLinkID: " + paramString4);
    // Requires the Plus bit, because the share builder takes the Plus client from gameHelper.
    if ((requestedClients & 0x2) == 0) {
      nativeGameAPIDidNotComplete("No Plus Client");
      return;
    }

    String str = "https://play.google.com/store/apps/details?id=com.solsatra.android.ANMP.GloftDMHM";
    Uri localUri = Uri.parse(str);

    // A non-zero status from checkGooglePlusApp means the Google+ app cannot be used. The error is
    // shown on the UI thread, and native code receives a failure straight away.
    int i = GooglePlusUtil.checkGooglePlusApp(gameActivity);
    if (i != 0) {
      gameActivity.runOnUiThread(new ShowGooglePlusErrorRunnable(i));

      nativeGameAPIDidNotComplete("Google+ application not found!");
      return;
    }

    // The builder receives the message, the plain-text type and the store page address, which is
    // given again with the "PLAY" label.
    Intent localIntent = new PlusShare.Builder(gameActivity, gameHelper.getPlusClient()).a((CharSequence) paramString1).a("text/plain").a(localUri).a("PLAY", localUri, str).b(str).a();

    // The share intent is launched from the UI thread; this method sends no native result on this
    // path.
    gameActivity.runOnUiThread(new ShareRunnable(localIntent));
  }

  public static void ResetAchievements()
  {
    try {
      achievementManager.resetAchievement(gameActivity);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  private static void SetData(byte[] paramArrayOfByte) {
    avatarData = paramArrayOfByte;
  }

  /**
   * Must be set before the other entry points are used, because every client choice reads this
   * mask; for example, 3 enables the games and Plus clients and 1 enables the games client only.
   */
  public static void SetRequestedClients(int paramInt) {
    requestedClients = paramInt;
  }

  public static void ShowAchievements()
  {
    try {
      achievementManager.showAchievements();
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void ShowAllLeadearboards()
  {
    try {
      // A null leaderboardManager throws here, and the catch reports it.
      leaderboardManager.showAllLeaderboards();
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void ShowLeadearboardWithId(String paramString)
  {
    try {
      leaderboardManager.showLeaderboard(paramString);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void ShowPlusOneButton(String paramString)
  {
    gameActivity.runOnUiThread(new ShowPlusOneRunnable(paramString));
  }

  public static void ShowPlusOneButton(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // The two leading ints are passed ahead of the id when the runnable is built.
    gameActivity.runOnUiThread(new ShowPlusOneWithMarginsRunnable(paramInt1, paramInt2, paramString, paramInt3, paramInt4));
  }

  public static void ShowPlusOneButtonRightAfterLogin()
  {
    // Acts only while the vote state is -1, so it does nothing once a vote state has been
    // detected; ConnectToService resets the state to -1.
    if (plusOneVoteState < 0)
      gameActivity.runOnUiThread(new ShowPlusOneAfterLoginRunnable());
  }

  public static void SubmitScore(String paramString, int paramInt)
  {
    try {
      // The manager takes the arguments in swapped order: score first, leaderboard id second.
      leaderboardManager.submitScore(paramInt, paramString);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString());
    }
  }

  public static void UnlockAchievement(String paramString)
  {
    try {
      achievementManager.unlockAchievement(paramString);
    }
    catch (Exception localException) {
      nativeGameAPIDidNotComplete("Not logged in! Exception: " + localException.toString() + " " + localException.getMessage());
    }
  }

  private void onActivityResult2(int paramInt1, int paramInt2, Intent paramIntent)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google: onActivityResult() requestCode=" + paramInt1 + " and resultCode=" + paramInt2);

    switch (paramInt1)
    {
    // The achievements and leaderboards screens report completion whatever the result code, a
    // cancel included.
    case 1001:
    case 1002:
      nativeGameAPIComplete();
      break;
    case 1003:
      // The request and result codes are passed to gameHelper unchanged.
      gameHelper.onActivityResult(paramInt1, paramInt2);
      break;
    case 1004:
      // -1 is Activity.RESULT_OK; any other code, such as a cancel (0), is reported as a user
      // cancel.
      if (paramInt2 == -1)
        nativeGameAPIComplete();
      else {
        nativeGameAPIDidNotComplete("User Canceled!");
      }
      break;
    case 1005:
      ConsoleAndroidGLSocialLib.Log_Debug("PLUS_ONE_REQUEST_CODE: resultCode=" + paramInt2);
      // Any code other than 0 (RESULT_CANCELED) counts as a +1. The state becomes 0 (already
      // voted), so later show calls return early, and the button is hidden.
      if (paramInt2 != 0) {
        ConsoleAndroidGLSocialLib.Log_Debug("onPlusOneButton: You set +1 for this app!");
        nativeGameAPIDidPlusOneButton();

        plusOneVoteState = 0;

        HidePlusOneButton();
      }
      break;
    case 1006:
      ConsoleAndroidGLSocialLib.Log_Debug("OPEN_BROWSER: resultCode=" + paramInt2);
      // Clears the helper's resolving flag first. If the helper holds a sign-in error, success
      // needs both a logged-in check and RESULT_OK (-1); otherwise the connection is started again
      // from scratch.
      gameHelper.resolvingError = false;
      if (gameHelper.getSignInError() != 0)
      {
        if ((IsLoggedIn()) && (paramInt2 == -1)) {
          onSignInSucceeded();
        }
        else
          onSignInFailed();
      }
      else
        ConnectToService();
      break;
    }
  }

  private void startSignInFlow()
  {
    // Posts SignInSucceededRunnable, which holds this object, to the UI thread.
    gameActivity.runOnUiThread(new SignInSucceededRunnable(this));
  }

  public static Activity getGameActivity()
  {
    return gameActivity;
  }

  public static GamesClient getGameClient() {
    // Returns null unless bit 0x1 is set; the LeadearboardManager constructor stores this value
    // once.
    if ((requestedClients & 0x1) != 0) {
      return gameHelper.getGamesClient();
    }
    return null;
  }

  static GameHelper getGameHelper() {
    // The helper is created from gameActivity on first use, so gameActivity must already be set.
    if (gameHelper == null) {
      ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib create a new GameHelper");
      gameHelper = new GameHelper(gameActivity);
    }
    return gameHelper;
  }

  private static PlusClient getPlusClient() {
    return gameHelper.getPlusClient();
  }

  private static PlusOneButton getPlusOneButton() {
    ConsoleAndroidGLSocialLib.Log_Debug("Google: getPlusOneButton()");
    return getGameHelper().plusOneButton;
  }

  private static String getScopes() {
    return gameHelper.getScopes();
  }

  public static void insideShowPlusOneButton(String paramString, int paramInt1, int paramInt2)
  {
    try
    {
      // Nothing is shown without a signed-in helper, or once the vote is known to be cast (state
      // 0).
      if (gameHelper == null) {
        return;
      }

      if (!gameHelper.isSignedIn()) {
        return;
      }

      if (plusOneVoteState == 0) {
        return;
      }

      // Unknown and text-less states are rescanned from the button's own view tree.
      if ((plusOneVoteState == -1) || (plusOneVoteState == 2))
      {
        IsUserVoted(getGameHelper().plusOneButton);
      }
      if (plusOneVoteState >= 0) {
        // Tells native code whether the app is already liked: state 0 gives 1, state 1 gives 0,
        // and state 2 gives -1.
        nativeUserLikeAppAlready(1 - plusOneVoteState);

        if (plusOneVoteState == 0) {
          return;
        }
      }
      // A scan that found no text view leaves the state at -1, and the button stays hidden.
      if (plusOneVoteState == -1) return;
      getGameHelper().plusOneButton.a(0);
      getGameHelper().plusOneButton.a(plusOneClickListener);

      plusOneUrl = "https://play.google.com/store/apps/details?id=com.solsatra.android.ANMP.GloftDMHM";

      ConsoleAndroidGLSocialLib.Log_Debug("Google:  mHelper.mPlusOneButton.initialize");
      // The request code 1005 passed here matches the case in onActivityResult2 that treats a
      // result as a +1.
      gameHelper.plusOneButton.a(gameHelper.activity, "https://play.google.com/store/apps/details?id=com.solsatra.android.ANMP.GloftDMHM", 1005);

      ConsoleAndroidGLSocialLib.Log_Debug("Google: GameAPIAndroidGLSocialLib ShowPlusOneButton");
      plusOneShown = true;
      // The button is removed first, so a repeated show does not run into addView's rule that a
      // view which already has a parent cannot be added again.
      plusOneLayout.removeViewInLayout(gameHelper.plusOneButton);
      plusOneLayout.addView(gameHelper.plusOneButton);

      ViewGroup.LayoutParams localLayoutParams = gameHelper.plusOneButton.getLayoutParams();
      // The cast holds because adding the button to a RelativeLayout gives it RelativeLayout
      // params; paramInt1 and paramInt2 become its left and top margins in pixels.
      RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)localLayoutParams;
      localLayoutParams2.leftMargin = paramInt1;
      localLayoutParams2.topMargin = paramInt2;
      getGameHelper().plusOneButton.setLayoutParams(localLayoutParams2);

      plusOneVisible = true;
    }
    catch (Exception localException)
    {
      // Failures are only logged, so native code receives no result from this path.
      ConsoleAndroidGLSocialLib.Log_Debug("Google: Error on initialize mPlusOneButton: " + localException.toString());
    }
  }

  /**
   * Implemented in native code through JNI; the Java methods above send their results to the
   * native side through these declarations.
   */
  public static native void nativeGameAPIComplete();

  public static native void nativeGameAPICompleteWithData(String paramString, boolean paramBoolean, byte[] paramArrayOfByte);

  public static native void nativeGameAPIDidNotComplete(String paramString);

  public static native void nativeGameAPIDidPlusOneButton();

  public static native void nativeInit();

  public static native void nativeUserLikeAppAlready(int paramInt);

  public static void sendGameRequestToFriends(String paramString1, String paramString2, String paramString3)
  {
    ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() 1");
    ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() 1 uids = " + paramString1);

    String str = "https://play.google.com/store/apps/details?id=com.solsatra.android.ANMP.GloftDMHM";
    Uri localUri = Uri.parse(str);

    // Runs the same Google+ app check as PostToWall, showing the error on the UI thread and
    // failing at once.
    int i = GooglePlusUtil.checkGooglePlusApp(gameActivity);
    if (i != 0) {
      gameActivity.runOnUiThread(new SendRequestErrorRunnable(i));

      nativeGameAPIDidNotComplete("Google+ application not found!");
      return;
    }

    ArrayList localArrayList = new ArrayList();
    // paramString1 is a single recipient id, and an empty string adds no recipient. Without a
    // non-empty paramString3, the id also serves as the display name: for example ("123", msg,
    // null) gives person 123 named "123".
    if (paramString1.length() > 0) {
      if ((paramString3 != null) && (!"".equals(paramString3)))
        localArrayList.add(PlusShare.createPerson(paramString1, paramString3));
      else {
        localArrayList.add(PlusShare.createPerson(paramString1, paramString1));
      }
    }

    ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() 4");
    // paramString2 becomes the share text, and the recipient list is added alongside the same
    // store page address and "PLAY" label as in PostToWall.
    Intent localIntent = new PlusShare.Builder(gameActivity, gameHelper.getPlusClient()).a((CharSequence) paramString2).a("text/plain").a(localArrayList).a(localUri).a("PLAY", localUri, str).b(str).a();

    ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() 5");

    gameActivity.runOnUiThread(new SendRequestRunnable(localIntent));

    ConsoleAndroidGLSocialLib.Log_Info("sendGameRequestToFriends() 6");
  }

  @Override
  public final void onSignInFailed()
  {
    signingIn = false;
    ConsoleAndroidGLSocialLib.Log_Debug("onSignInFailed");

    // Branch order matters. completeOnSignIn wins even over a failure and reports completion.
    // Otherwise a failure is reported, unless a reconnect is in progress, in which case the flag
    // is just cleared and native code hears nothing.
    if (completeOnSignIn) {
      completeOnSignIn = false;
      nativeGameAPIComplete();
    } else if (!reconnecting) {
      signInFailed = false;
      nativeGameAPIDidNotComplete("Sign In Failed!");
    } else {
      reconnecting = false;
    }
  }

  /**
   * Receives the person lookups started with instance as listener; the work moves to
   * MainThreadPoster.handler together with this object, the person and the status.
   */
  @Override
  public final void a(ConnectionResult paramConnectionResult, Person paramPerson)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google: onPersonLoaded");
    MainThreadPoster.handler.post(new PersonLoadedRunnable(this, paramPerson, paramConnectionResult));
  }

  /**
   * Receives the people lookup started by GetFriends; the buffer and status go unread to
   * PeopleLoadedRunnable on the main-thread handler.
   */
  @Override
  public final void a(ConnectionResult paramConnectionResult, PersonBuffer paramPersonBuffer)
  {
    ConsoleAndroidGLSocialLib.Log_Debug("Google : onPeopleLoaded");
    MainThreadPoster.handler.post(new PeopleLoadedRunnable(this, paramPersonBuffer, paramConnectionResult));
  }

  @Override
  public final void onSignInSucceeded()
  {
    signingIn = false;
    ConsoleAndroidGLSocialLib.Log_Debug("##################### onSignInSucceeded");

    // Offers the +1 button first; this acts only while the vote state is still -1.
    ShowPlusOneButtonRightAfterLogin();

    // Same branch order as onSignInFailed, but both reporting branches send completion.
    if (completeOnSignIn) {
      completeOnSignIn = false;
      nativeGameAPIComplete();
    }
    else if (!reconnecting) {
      signInFailed = false;
      nativeGameAPIComplete();
    }
    else {
      reconnecting = false;
      ConsoleAndroidGLSocialLib.Log_Debug("onSignInSucceeded 3");
    }
  }

  @Override
  public final void onSignOutSucceeded()
  {
    // Sign-out clears signingIn and reports completion every time, whatever reconnecting or
    // completeOnSignIn hold.
    signingIn = false;
    ConsoleAndroidGLSocialLib.Log_Debug("onSignOutSucceeded");
    nativeGameAPIComplete();
  }
}
