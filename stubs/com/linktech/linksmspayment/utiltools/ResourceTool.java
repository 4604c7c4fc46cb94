// Stand-in for the Unicom SMS payment SDK's resource tool (com.linktech.linksmspayment), which no
// registry serves: only the request code of its payment screen.
package com.linktech.linksmspayment.utiltools;

public class ResourceTool {

    public static int a = 7001;
}
