package com.ixbevan.pay.app;

/**
 * Stand-in for the channel SDK's extension-call callback (com.ixbevan channel SDK, served by no
 * registry). The game always passes null, so it has no members.
 */
public interface IXExtFuncListener {
}
