package com.jalnedor.common.mvvm

/** The screens' base activity under its older names; the same class as ui.BaseActivity. */
typealias BaseActivity<VB> = com.jalnedor.common.ui.BaseActivity<VB>

typealias BaseVBActivity<VB> = com.jalnedor.common.ui.BaseActivity<VB>
