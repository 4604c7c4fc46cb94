package com.ixbevan.pay.channel;

import android.app.Activity;

import com.ixbevan.pay.login.IXUser;
import com.ixbevan.pay.login.IXUserActionListener;
import com.ixbevan.pay.login.IXUserGameData;

/**
 * Stand-in for the channel SDK's sign-in proxy (com.ixbevan channel SDK, served by no registry).
 * Login signs in a local user at once; submitted player data is kept.
 */
public class ChannelUserProxy {
	private static ChannelUserProxy instance;
	private IXUserActionListener listener;

	public IXUser user;
	public IXUserGameData playerData;

	public static ChannelUserProxy getInstance() {
		if (instance == null) {
			instance = new ChannelUserProxy();
		}
		return instance;
	}

	public void setUserActionListener(IXUserActionListener listener) {
		this.listener = listener;
	}

	public void login(Activity activity) {
		user = new IXUser("local");
		if (listener != null) {
			listener.onLoginSuccess(user);
		}
	}

	public void logout(Activity activity) {
		user = null;
	}

	public void submitPlayerData(Activity activity, IXUserGameData data) {
		playerData = data;
	}
}
