package com.ixbevan.pay.login;

/**
 * Stand-in for the channel SDK's signed-in user (com.ixbevan channel SDK, served by no registry).
 */
public class IXUser {
	public final String userId;

	public IXUser(String userId) {
		this.userId = userId;
	}
}
