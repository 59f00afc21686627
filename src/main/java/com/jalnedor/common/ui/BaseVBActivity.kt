package com.jalnedor.common.ui

/** The base activity under its older name. */
typealias BaseVBActivity<VB> = BaseActivity<VB>
