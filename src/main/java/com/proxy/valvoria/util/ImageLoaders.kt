/*
 * Each member only forwards to FastCoilImageLoaderKt, so all behaviour lives there.
 */
package com.proxy.valvoria.util

import androidx.appcompat.widget.AppCompatImageView
import coil.ImageLoader
import com.jalnedor.common.data.db.VpnNode

/*
 * Kotlin faces of FastCoilImageLoaderKt's shared loader, bundled flag names and flag loading.
 */

val fastImageLoader: ImageLoader
    get() = FastCoilImageLoaderKt.fastImageLoader

val assetsPngSet: HashSet<String>?
    get() = FastCoilImageLoaderKt.assetsPngSet

fun AppCompatImageView.loadCountryFlag(vpn: VpnNode) = FastCoilImageLoaderKt.loadCountryFlag(this, vpn)

/**
 * The JVM name differs so that this function does not clash with the extension above, which
 * compiles to the same static signature.
 */
@JvmName("loadCountryFlagOf")
fun loadCountryFlag(imageView: AppCompatImageView, vpn: VpnNode) = FastCoilImageLoaderKt.loadCountryFlag(imageView, vpn)
