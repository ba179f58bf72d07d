/*
 * Subclasses the push SDK's service with no overrides, so its behaviour is the SDK's own.
 */
package com.example.administrator.gongxiang1.service

import com.igexin.sdk.PushService

class GeTuiPushService: PushService()
