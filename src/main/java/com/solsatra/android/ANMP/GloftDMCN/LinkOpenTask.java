package com.solsatra.android.ANMP.GloftDMCN;

final class LinkOpenTask implements Runnable
{
    final SplashLinkHandler owner;
    final String link;

    LinkOpenTask(SplashLinkHandler pOwner, String pLink)
    {
        owner = pOwner;
        link = pLink;
    }


    /**
     * Passes the resolved link, without its "link:" prefix, to the owner.
     */
    @Override
    public final void run()
    {
        // When getRedirectUrl returns null, the raw link is opened instead.
        String finalUrl = SplashScreenActivity.getRedirectUrl(owner.activity, link);
        if (finalUrl == null)
        {
            finalUrl = link;
        }
 
        // replace drops every "link:" in the string, so "link:abc" becomes "abc".
        owner.openLink(finalUrl.replace("link:", ""));
    }
}
