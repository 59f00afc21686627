package com.proxy.valvoria;

/**
 * ViewModel-scoped component holding one uncached provider per ViewModel.
 */
public final class DaggerApp_HiltComponents_SingletonC$ViewModelCImpl extends App_HiltComponents$ViewModelC {
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider accountSettingViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider appSelectViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider byPassViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider checkUpdateViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider deleteAccountViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider feedBackViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider forgetPwdViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider homeViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider invitationViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider logViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider loginViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider productListViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider purchaseViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider rechargeCenterViewModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider verifyEmailModelProvider;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider vpnListViewModelProvider;

public DaggerApp_HiltComponents_SingletonC$ViewModelCImpl(
DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
// This must be assigned before any provider's get() runs, because those calls read singletonCImpl
// through this component.
this.singletonCImpl = singletonCImpl;

// The reference to this component is passed while the constructor is still running, so get() must
// not be called before construction ends. Ids run in alphabetical order of the ViewModel names, 0
// to 15. Each id must equal its case in the SwitchingProvider, and inserting one in the middle
// shifts every later id.
this.accountSettingViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 0);

this.appSelectViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 1);

this.byPassViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 2);

this.checkUpdateViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 3);

this.deleteAccountViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 4);

this.feedBackViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 5);

this.forgetPwdViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 6);

this.homeViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 7);

this.invitationViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 8);

this.logViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 9);

this.loginViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 10);

this.productListViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 11);

this.purchaseViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 12);

this.rechargeCenterViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 13);

this.verifyEmailModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 14);

this.vpnListViewModelProvider = new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 15);
}
}
