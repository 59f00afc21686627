// Stand-in for Clash for Android's com.github.kr328.clash.service.remote.IFetchObserver and its
// binder proxy (no published artifact): the observer that IProfileManager.commit reports a
// profile download to. A local observer is the binder object itself; a remote one is reached
// through IFetchObserverProxy. Members: the types and constructor the delegate uses.
package com.github.kr328.clash.service.remote

import android.os.IBinder

interface IFetchObserver

class IFetchObserverProxy(val remote: IBinder) : IFetchObserver
