/*
 * Activity-level component of the dependency graph. A single object acts as the members injector
 * for each of the twenty activities named in its interfaces, and it is also their source of a
 * ViewModel factory. It keeps the application component and the activity-retained component it was
 * built with. Its only method hands both of them, together with the list of ViewModel classes, to
 * a new ViewModel component builder, so every ViewModel an activity asks for reaches the same
 * application-wide objects.
 */
package com.proxy.valvoria;

import com.proxy.valvoria.feature.account.AccountSettingActivity_GeneratedInjector;
import com.proxy.valvoria.feature.account.AccountSettingUserPwdActivity_GeneratedInjector;
import com.proxy.valvoria.feature.account.DeleteAccountActivity_GeneratedInjector;
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity_GeneratedInjector;
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterActivity_GeneratedInjector;
import com.proxy.valvoria.feature.home.HomeActivity_GeneratedInjector;
import com.proxy.valvoria.feature.home.checkupdate.CheckUpdateActivity_GeneratedInjector;
import com.proxy.valvoria.feature.home.feedback.FeedBackActivity_GeneratedInjector;
import com.proxy.valvoria.feature.home.invite.InviteFriendsActivity_GeneratedInjector;
import com.proxy.valvoria.feature.home.invite.InviteListActivity_GeneratedInjector;
import com.proxy.valvoria.feature.home.report.ReportDataActivity_GeneratedInjector;
import com.proxy.valvoria.feature.login.LoginActivity_GeneratedInjector;
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdActivity_GeneratedInjector;
import com.proxy.valvoria.feature.product.ProductListActivity_GeneratedInjector;
import com.proxy.valvoria.feature.setting.split.BypassActivity_GeneratedInjector;
import com.proxy.valvoria.feature.setting.split.app.AppSelectActivity_GeneratedInjector;
import com.proxy.valvoria.feature.setting.split.app.AppSelectSearchActivity_GeneratedInjector;
import com.proxy.valvoria.feature.setting.split.url.UrlAddActivity_GeneratedInjector;
import com.proxy.valvoria.feature.vpn.MultiNodeListActivity_GeneratedInjector;
import com.proxy.valvoria.log.LogsActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

public final class DaggerApp_HiltComponents_SingletonC$ActivityCImpl implements AccountSettingActivity_GeneratedInjector,
        AccountSettingUserPwdActivity_GeneratedInjector, DeleteAccountActivity_GeneratedInjector,
        AssetCenterActivity_GeneratedInjector, RechargeCenterActivity_GeneratedInjector,
        HomeActivity_GeneratedInjector, CheckUpdateActivity_GeneratedInjector,
        FeedBackActivity_GeneratedInjector, InviteFriendsActivity_GeneratedInjector,
        InviteListActivity_GeneratedInjector, ReportDataActivity_GeneratedInjector,
        LoginActivity_GeneratedInjector, ForgetPwdActivity_GeneratedInjector,
        ProductListActivity_GeneratedInjector, BypassActivity_GeneratedInjector,
        AppSelectActivity_GeneratedInjector, AppSelectSearchActivity_GeneratedInjector,
        UrlAddActivity_GeneratedInjector, MultiNodeListActivity_GeneratedInjector,
        LogsActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
        ActivityComponent, GeneratedComponent {
/**
 * Root application component. It is not read here; it is forwarded to every ViewModel component
 * builder so ViewModels can reach its API service and repository providers.
 */
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

/**
 * Retained component this activity component was built under; it is only forwarded to the
 * ViewModel builder.
 */
public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

/**
 * Stores both parents as given; neither is null-checked here.
 */
public DaggerApp_HiltComponents_SingletonC$ActivityCImpl(
DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
this.singletonCImpl = singletonCImpl;
this.activityRetainedCImpl = activityRetainedCImpl;
}

/**
 * The Hilt factory for the activity's ViewModels: the classes the ViewModel component provides,
 * and a builder of that component.
 */
@Override
public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
// Each call returns a new factory with a fresh key map and a fresh builder, so nothing is cached
// on this component. The keys are the sixteen classes in ViewModelCImpl.VIEW_MODELS, and the
// builder gets the same two parent components this activity component was given.
return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
DaggerApp_HiltComponents_SingletonC$ViewModelCImpl.viewModelKeys(),
new DaggerApp_HiltComponents_SingletonC.ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
}
}
