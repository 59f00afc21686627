/*
 * Builds the ViewModels of the ViewModel component, each chosen by an id from 0 to 15 that matches
 * its index in ViewModelCImpl.VIEW_MODELS. These providers are not wrapped in DoubleCheck, so
 * every get() makes a new ViewModel. For 14 of the 16 ids it also makes a new LogRepository or
 * ProductListRepository around the one shared API service. The bypass and node repositories come
 * from the application component and are the same instances for every ViewModel.
 */
package com.proxy.valvoria;

import com.jalnedor.common.data.db.BypassRepository;
import com.jalnedor.common.data.db.VpnNodeRepository;
import com.jalnedor.common.net.ApiService;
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
import com.proxy.valvoria.feature.product.ProductListRepository;
import com.proxy.valvoria.feature.product.ProductListViewModel;
import com.proxy.valvoria.feature.product.purchase.PurchaseViewModel;
import com.proxy.valvoria.feature.setting.split.ByPassViewModel;
import com.proxy.valvoria.feature.setting.split.app.AppSelectViewModel;
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel;
import com.proxy.valvoria.log.LogRepository;
import com.proxy.valvoria.log.LogViewModel;

import dagger.internal.Provider;

public final class DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider implements Provider {
/**
 * Same object as viewModelCImpl.singletonCImpl, since ViewModelCImpl passes its own constructor
 * argument to both; the cases use the two paths interchangeably.
 */
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

/**
 * Fixed at construction; selects the case in get().
 */
public final int id;

public DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
DaggerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
this.singletonCImpl = singletonCImpl;
this.viewModelCImpl = viewModelCImpl;
this.id = id;
}

@Override
public final Object get() {
// Each get() runs its case in full; nothing is kept between calls.
switch (id) {
case 0:

 {
// The int passed with the service differs per case. Across the LogRepository cases, the values 0
// to 7 each appear once; across the ProductListRepository cases, 0 to 5 each appear once. Moving
// code between cases must keep each number with its ViewModel.
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 1);

 return new AccountSettingViewModel(logRepository);
}
case 1:

 {

 // Ids 1 and 2 share one BypassRepository, because the application provider caches it.
 return new AppSelectViewModel((BypassRepository) singletonCImpl.bypassRepositoryProvider.get());
}
case 2:

 {

 return new ByPassViewModel((BypassRepository) singletonCImpl.bypassRepositoryProvider.get());
}
case 3:

 {
// Example: id 3 yields a CheckUpdateViewModel over a ProductListRepository built with 2, while id
// 5 builds the same repository type with 3 for FeedBackViewModel.
ProductListRepository productListRepository = new ProductListRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 2);

 return new CheckUpdateViewModel(productListRepository);
}
case 4:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 2);

 return new DeleteAccountViewModel(logRepository);
}
case 5:

 {
ProductListRepository productListRepository = new ProductListRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 3);

 return new FeedBackViewModel(productListRepository);
}
case 6:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 6);

 return new ForgetPwdViewModel(logRepository);
}
case 7:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 3);

 return new HomeViewModel(logRepository);
}
case 8:

 {
ProductListRepository productListRepository = new ProductListRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 4);

 return new InvitationViewModel(productListRepository);
}
case 9:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 0);

 return new LogViewModel(logRepository);
}
case 10:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 5);

 return new LoginViewModel(logRepository);
}
case 11:

 {
ProductListRepository productListRepository = new ProductListRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 0);

 return new ProductListViewModel(productListRepository);
}
case 12:

 {
ProductListRepository productListRepository = new ProductListRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 5);

 return new PurchaseViewModel(productListRepository);
}
case 13:

 {
ProductListRepository productListRepository = new ProductListRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 1);

 return new RechargeCenterViewModel(productListRepository);
}
case 14:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 7);

 return new VerifyEmailModel(logRepository);
}
case 15:

 {
LogRepository logRepository = new LogRepository((ApiService) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get(), 4);
// The only case with two dependencies: a fresh log repository and the shared node repository.
VpnNodeRepository vpnNodeRepository = (VpnNodeRepository) singletonCImpl.vpnNodeRepositoryProvider.get();

 return new VpnListViewModel(logRepository, vpnNodeRepository);
}
default:
// An id outside 0 to 15 means ViewModelCImpl built a provider with a wrong id.
throw new AssertionError(id);
}
}
}
