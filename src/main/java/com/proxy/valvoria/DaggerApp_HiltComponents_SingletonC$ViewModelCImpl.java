/*
 * ViewModel component: it holds one provider per ViewModel and builds the maps the Hilt ViewModel
 * factory reads. One map lists the classes it can build, and the other maps each class to its
 * provider. Both maps come from VIEW_MODELS, and getHiltViewModelMap pairs that array by index
 * with an array of providers, so a class's index must equal its provider's id and its case in
 * SwitchingProvider. The assisted map is always empty.
 */
package com.proxy.valvoria;

import androidx.lifecycle.ViewModel;

import com.proxy.valvoria.feature.account.AccountSettingViewModel;
import com.proxy.valvoria.feature.account.DeleteAccountViewModel;
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterViewModel;
import com.proxy.valvoria.feature.home.HomeViewModel;
import com.proxy.valvoria.feature.home.checkupdate.CheckUpdateViewModel;
import com.proxy.valvoria.feature.home.feedback.FeedBackViewModel;
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel;
import com.proxy.valvoria.feature.home.invite.InvitationViewModel;
import com.proxy.valvoria.feature.login.LoginViewModel;
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdViewModel;
import com.proxy.valvoria.feature.product.ProductListViewModel;
import com.proxy.valvoria.feature.product.purchase.PurchaseViewModel;
import com.proxy.valvoria.feature.setting.split.ByPassViewModel;
import com.proxy.valvoria.feature.setting.split.app.AppSelectViewModel;
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel;
import com.proxy.valvoria.log.LogViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerApp_HiltComponents_SingletonC$ViewModelCImpl extends App_HiltComponents$ViewModelC {
/**
 * Parent component; it is given to every provider, which reads the API service and repository
 * providers from it.
 */
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

/**
 * Each of these sixteen fields holds its own uncached provider, so a get() on any of them makes a
 * new ViewModel.
 */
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

/**
 * Passes this to each provider before the constructor finishes. That works because the providers
 * read the component only in get().
 */
public DaggerApp_HiltComponents_SingletonC$ViewModelCImpl(
DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
this.singletonCImpl = singletonCImpl;

// Ids here must follow VIEW_MODELS order. For example, homeViewModelProvider gets 7,
// HomeViewModel.class is VIEW_MODELS[7], and case 7 of SwitchingProvider builds a HomeViewModel.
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

/**
 * The ViewModel classes this component provides, in provider id order.
 */
static final Class<?>[] VIEW_MODELS = {
AccountSettingViewModel.class, AppSelectViewModel.class, ByPassViewModel.class,
CheckUpdateViewModel.class, DeleteAccountViewModel.class, FeedBackViewModel.class,
ForgetPwdViewModel.class, HomeViewModel.class, InvitationViewModel.class, LogViewModel.class,
LoginViewModel.class, ProductListViewModel.class, PurchaseViewModel.class,
RechargeCenterViewModel.class, VerifyEmailModel.class, VpnListViewModel.class};

/**
 * Returns a new LinkedHashMap on each call, iterating in VIEW_MODELS order. Every value is TRUE,
 * so the map serves as an ordered set of the sixteen classes; duplicate classes in the array would
 * collapse to one key.
 */
static Map<Class<?>, Boolean> viewModelKeys() {
Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
// LinkedHashMap keeps the insertion order of VIEW_MODELS.
for (Class<?> cls : VIEW_MODELS) {
keys.put(cls, Boolean.TRUE);
}
return keys;
}

@Override
public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
// Must list the providers in the same order as VIEW_MODELS. The loop below pairs them by position,
// so swapping two entries here would give each of two ViewModel classes the other's provider.
Provider[] providers = {accountSettingViewModelProvider, appSelectViewModelProvider,
byPassViewModelProvider, checkUpdateViewModelProvider, deleteAccountViewModelProvider,
feedBackViewModelProvider, forgetPwdViewModelProvider, homeViewModelProvider,
invitationViewModelProvider, logViewModelProvider, loginViewModelProvider,
productListViewModelProvider, purchaseViewModelProvider, rechargeCenterViewModelProvider,
verifyEmailModelProvider, vpnListViewModelProvider};
// A new map per call, in the same order as viewModelKeys(), so both maps list the same classes.
Map<Class<?>, Provider<ViewModel>> map = new LinkedHashMap<>();
// Bounded by VIEW_MODELS.length: a shorter providers array would throw
// ArrayIndexOutOfBoundsException, while extra providers would be ignored.
for (int i = 0; i < VIEW_MODELS.length; i++) {
map.put(VIEW_MODELS[i], providers[i]);
}
return map;
}

@Override
public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
// Collections.emptyMap() is immutable, so callers cannot add to it; no ViewModel here is
// registered for assisted creation.
return Collections.emptyMap();
}
}
