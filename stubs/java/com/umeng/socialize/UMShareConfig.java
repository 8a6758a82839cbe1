/*
 * Stand-in for the umeng share SDK's UMShareConfig (com.umeng.socialize, not served by any
 * registry): holds the Sina auth type (1 = through the Sina app, 2 = through a web page).
 */
package com.umeng.socialize;

public class UMShareConfig {

    private int sinaAuthType = 1;

    public UMShareConfig setSinaAuthType(int authType) {
        sinaAuthType = authType;
        return this;
    }
}
