// Stand-in for the Getui SDK's notification message (a notification that arrived or was tapped; the app reads nothing from it).
package com.igexin.sdk.message;

public class GTNotificationMessage {}
