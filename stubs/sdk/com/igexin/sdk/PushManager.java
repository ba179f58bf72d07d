// Stand-in for the Getui SDK's PushManager. It keeps the registered service classes and the bound alias; the
// deliver* methods are the host's push channel: each creates the registered GTIntentService subclass (on the
// registration context) and calls its callback on the calling thread.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private Context context;
    private Class<?> pushService;
    private Class<?> intentService;
    private String alias;

    public static PushManager getInstance() { return instance; }

    public void initialize(Context context, Class<?> pushService) {
        this.context = context;
        this.pushService = pushService;
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.context = context;
        this.intentService = intentService;
    }

    /**
     * Records the alias and always returns true. Getui would also report the binding's outcome
     * later through onReceiveCommandResult, which nothing here calls.
     */
    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public Class<?> getPushService() { return pushService; }

    public Class<?> getIntentService() { return intentService; }

    public String getAlias() { return alias; }

    public void deliverClientId(String clientId) {
        GTIntentService s = service();
        s.onReceiveClientId(s, clientId);
    }

    public void deliverMessage(GTTransmitMessage message) {
        GTIntentService s = service();
        s.onReceiveMessageData(s, message);
    }

    public void deliverNotificationArrived(GTNotificationMessage message) {
        GTIntentService s = service();
        s.onNotificationMessageArrived(s, message);
    }

    public void deliverNotificationClicked(GTNotificationMessage message) {
        GTIntentService s = service();
        s.onNotificationMessageClicked(s, message);
    }

    /**
     * Each delivery makes a fresh instance and never calls onCreate, whereas Getui starts the
     * service through Android.
     */
    private GTIntentService service() {
        if (intentService == null) throw new IllegalStateException("no push intent service registered");
        try {
            GTIntentService s = (GTIntentService) intentService.getDeclaredConstructor().newInstance();
            s.attach(context);
            return s;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
