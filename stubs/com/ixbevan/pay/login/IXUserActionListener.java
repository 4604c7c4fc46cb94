package com.ixbevan.pay.login;

/**
 * Stand-in for the channel SDK's sign-in callback (com.ixbevan channel SDK, served by no registry).
 */
public interface IXUserActionListener {
	void onLoginSuccess(IXUser user);
}
