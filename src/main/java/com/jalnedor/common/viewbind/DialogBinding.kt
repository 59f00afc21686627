package com.jalnedor.common.viewbind

import androidx.viewbinding.ViewBinding

/**
 * Marker interface that only fixes the binding type and declares no members.
 */
interface DialogBinding<VB : ViewBinding>
