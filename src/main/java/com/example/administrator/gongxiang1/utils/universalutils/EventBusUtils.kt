/*
 * Wraps the default EventBus instance. Tagged posts wrap the data in an EventBusUEnt inside a
 * MessageEvent, so subscribers receive MessageEvent and route on what and what1. what1 stays -1
 * when no code is given.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber))  EventBus.getDefault().register(subscriber)
    }

    /**
     * Also clears every sticky event on the bus, not only the ones this subscriber used.
     */
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
        EventBus.getDefault().removeAllStickyEvents()
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun <T> post(data: T, fTag: String) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        EventBus.getDefault().post(MessageEvent<EventBusUEnt<T>>(ent))
    }

    fun <T> post(data: T, fTag: String, what: Int) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        ent.what1 = what
        EventBus.getDefault().post(MessageEvent<EventBusUEnt<T>>(ent))
    }

    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    /**
     * EventBus keeps one sticky event per class, and every tagged sticky post uses MessageEvent,
     * so a new tagged sticky post replaces the previous one whatever its tag.
     */
    fun <T> postSticky(data: T, fTag: String) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        EventBus.getDefault().postSticky(MessageEvent<EventBusUEnt<T>>(ent))
    }

    fun <T> postSticky(data: T, fTag: String, what: Int) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        ent.what1 = what
        EventBus.getDefault().postSticky(MessageEvent<EventBusUEnt<T>>(ent))
    }

    fun <T> removeStickyEvent(eventType: Class<T>) {
        val stickyEvent = EventBus.getDefault().getStickyEvent(eventType)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * EventBus only allows this from a subscriber that is handling the event on the posting
     * thread.
     */
    fun cancelEventDelivery(event: Any) {
        EventBus.getDefault().cancelEventDelivery(event)
    }

    fun removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents()
    }
}
