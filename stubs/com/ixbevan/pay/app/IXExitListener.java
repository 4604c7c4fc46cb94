package com.ixbevan.pay.app;

/**
 * Stand-in for the channel SDK's exit callback (com.ixbevan channel SDK, served by no registry).
 */
public interface IXExitListener {
	/** The player confirmed leaving in the channel's own exit dialog. */
	void onExit();

	/** The channel has no exit dialog: the game shows its own. */
	void onNoExitDialog();
}
