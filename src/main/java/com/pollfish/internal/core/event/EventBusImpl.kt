/*
 * Relays events through a single Observable. Posting sets its value, and the subscription calls
 * pass straight through, so delivery and subscriber bookkeeping follow Observable's rules.
 */
package com.pollfish.internal.core.event

import com.pollfish.internal.core.observable.Observable

/**
 * An implementation of [EventBus]
 *
 */
internal class EventBusImpl : EventBus {

    private val observable = Observable<Event>()

    override fun post(event: Event) = observable.setValue(event)

    override fun isSubscribed(subscriber: Observable.Callback<Event>) = observable.isSubscribed(subscriber)

    override fun subscribe(subscriber: Observable.Callback<Event>) = observable.subscribe(subscriber)

    override fun unsubscribe(subscriber: Observable.Callback<Event>) = observable.unsubscribe(subscriber)

}
