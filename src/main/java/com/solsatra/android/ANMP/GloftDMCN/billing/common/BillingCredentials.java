/*
 * Holds ten string credentials that all start as null, and derives two keys and several validity
 * checks from them. composeKey joins four fields, and composeShortKey joins channelId with two
 * characters of packageTag. The is...Valid checks test lengths or shape, and isKeysValid,
 * isReadyValid and isFullyValid combine them; the last two differ only in whether the login name
 * is checked.
 */
package com.solsatra.android.ANMP.GloftDMCN.billing.common;

public final class BillingCredentials {
	private String loginName = null,
		authToken = null,
		serverCode = null,
		appId = null,
		sessionKey = null,
		regionCode = null,
		channelId = null,
		packageTag = null,
		deviceId = null,
		contactEmail = null;
	
	private String getContactEmail() {
		return contactEmail;
	}
	private void setContactEmail(String ce) {
		this.contactEmail = ce;
	}
	private void setLoginName(String name) {
		this.loginName = name;
	}
	
	private boolean isContactEmailValid() {
		// Splitting on "@" must give exactly two parts. For example, "a@b" and "@b" pass, "a@b@c"
		// gives three parts and fails, and "a@" gives one part because split drops trailing empty
		// strings.
		if (contactEmail != null && contactEmail.split("\\@").length == 2)
			return true;
		else
			return false;
	}
	
	private String getLoginName() {
		return this.loginName;
	}
	
	private void setAuthToken(String token) {
		this.authToken = token;
	}
	
	private void setServerCode(String code) {
		this.serverCode = code;
	}	
	
	private boolean isLoginNameValid() {
		// Needs at least four characters: "abc" fails and "abcd" passes.
		if (loginName != null && loginName.length() > 3)
			return true;
		else
			return false;
	}	
	
	private String getAuthToken() {
		return authToken;
	}
	
	private void setAppId(String id) {
		this.appId = id;
	}
	
	private void setSessionKey(String key) {
		this.sessionKey = key;
	}
	
	private boolean isAuthTokenValid() {
		if (authToken != null && authToken.length() > 3)
			return true;
		else
			return false;
	}
	
	private String composeKey() {
		// A single null part makes the result null rather than a string containing "null".
		if (serverCode != null && appId != null && sessionKey != null && regionCode != null) {
			return serverCode
					+ appId
					+ sessionKey
					+ regionCode;
		} else {
			return null;
		}
	}
	
	private void setRegionCode(String code) {
		this.regionCode = code;
	}
	
	private String getRegionCodeOrNull() {
		return (regionCode != null ? regionCode : null);		
	}
	
	private void setChannelId(String id) {
		this.channelId = id;
	}
	
	private String getServerCode() {
		return this.serverCode;
	}	

	private void setPackageTag(String tag) {
		this.packageTag = tag;
	}
	
	private String getAppId() {
		return this.appId;
	}
	
	private void setDeviceId(String id) {
		this.deviceId = id;
	}
	
	private String getSessionKey() {
		return this.sessionKey;
	}	
		
	private String getRegionCode() {
		return this.regionCode;
	}	
	
	private boolean isComposedKeyValid() {
		// composeKey is rebuilt on each call. The joined length must reach 16, so four 4-character
		// parts give exactly 16 and pass.
		if (composeKey() != null && composeKey().length() >= 16)
			return true;
		else
			return false;
	}	
	
	private String getChannelId() {
		return this.channelId;
	}
	
	private String composeShortKey() {
		// substring(2, 4) takes the third and fourth characters, so the tag needs at least four.
		// For example, channel "77" and tag "abcd" give "77cd".
		if (channelId != null && packageTag != null && packageTag.length() >= 4)
			return channelId + packageTag.substring(2, 4);
		else
			return null;
	}	
	
	private String getPackageTag() {
		return this.packageTag;
	}	
	
	private boolean isShortKeyValid() {
		// Two tag characters are always added, so this passes only when channelId has at least two
		// characters: "7" + "cd" = "7cd" has length 3 and fails.
		if (composeShortKey() != null && composeShortKey().length() >= 4)
			return true;
		else
			return false;
	}
	
	private String getDeviceId() {
		return this.deviceId;
	}	
	
	private boolean isDeviceIdValid() {
		// Three characters are enough here, unlike the four that the login name and token checks
		// require.
		if (deviceId != null && deviceId.length() >= 3)
			return true;
		else
			return false;
	}	
	
	private boolean isKeysValid() {
		return isComposedKeyValid() && isShortKeyValid() && isDeviceIdValid();
	}
	
	private boolean isFullyValid() {
		// Differs from isReadyValid only by also requiring isLoginNameValid.
		return isKeysValid() && isContactEmailValid() && isAuthTokenValid() && isLoginNameValid();
	}
	
	private boolean isReadyValid() {
		return isKeysValid() && isContactEmailValid() && isAuthTokenValid();
	}	
	
}
