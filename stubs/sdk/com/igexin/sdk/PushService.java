// Stand-in for the Getui SDK's PushService: the long-lived push connection. Here the host's push channel calls
// PushManager directly, so the service keeps no connection and binds to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
