/*
 * Runs a WeiboSsoSdk call on a background thread. Index 0 loops for ever, sleeping a day between
 * calls to WeiboSsoSdk.b. Any other index waits one minute and calls it once, and only when sdk.b
 * is true. The aid from sdk.c is passed when non-empty, otherwise the value from
 * WeiboSsoSdk.a(sdk).
 */
package unnamed;

import android.text.TextUtils;

import com.weibo.ssosdk.WeiboSsoSdk;

public final class WeiboSsoRefreshTask
implements Runnable
{
public final int index;
public final WeiboSsoSdk sdk;

public WeiboSsoRefreshTask(WeiboSsoSdk sdk, int index)
{
this.index = index;
this.sdk = sdk;
}

@Override
public final void run()
{
switch (index)
{
case 0:
// Refreshes once a day for as long as the process lives
for (;;)
{
// Every exception is swallowed, including InterruptedException, so interrupting the thread never
// ends this loop.
try
{
Thread.sleep(86400000L);
if ((sdk.c != null) && (!TextUtils.isEmpty(sdk.c.aid)))
{
WeiboSsoSdk.b(WeiboSsoSdk.c(), sdk.c.aid, 2);
}
else
{
String uid = WeiboSsoSdk.a(sdk);
WeiboSsoSdk.b(WeiboSsoSdk.c(), uid, 2);
}
}
catch (Exception e) {}
}
// Case 0 never leaves its loop, so control never falls through into this branch.
default:
try
{
Thread.sleep(60000L);
String uid;
if (sdk.b)
{
if ((sdk.c != null) && (!TextUtils.isEmpty(sdk.c.aid)))
{
WeiboSsoSdk.b(sdk, sdk.c.aid, 2);
}
else
{
uid = WeiboSsoSdk.a(sdk);
WeiboSsoSdk.b(sdk, uid, 2);
}
}
}
catch (Exception e) {}
break;
}
}
}
