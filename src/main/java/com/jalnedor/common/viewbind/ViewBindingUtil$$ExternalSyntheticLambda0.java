/*
 * The inflate path takes a binding Class as the argument to invoke and returns the ViewBinding its
 * static inflate method builds. The click path ignores the argument and returns Unit. Any
 * throwable from either path, including reflection failures, reaches the caller unchanged.
 */
package com.jalnedor.common.viewbind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.data.db.VpnNode;
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListAdapter;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared function object: kind 0 inflates a view binding class reflectively,
 * any other kind forwards a node click to the adapter unless the flag is set.
 */
public final class ViewBindingUtil$$ExternalSyntheticLambda0 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * flag is fixed to false here, so bindings are inflated with attachToParent false and the view
     * group only supplies layout parameters.
     */
    public ViewBindingUtil$$ExternalSyntheticLambda0(LayoutInflater $inflater, ViewGroup $viewGroup) {
        this.kind = 0;
        this.first = $inflater;
        this.second = $viewGroup;
        this.flag = false;
    }

    /**
     * In this form, flag suppresses the click: when it is true, invoke returns Unit without
     * calling the adapter.
     */
    public ViewBindingUtil$$ExternalSyntheticLambda0(boolean flag, VpnNodeListAdapter adapter, VpnNode node, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = adapter;
        this.second = node;
    }

    @Override
    public final Object invoke(Object it) {
        try {
            switch (kind) {
                case 0: {
                    LayoutInflater p1 = (LayoutInflater) first;
                    ViewGroup p2 = (ViewGroup) second;
                    // getMethod finds only public methods. A class without inflate(LayoutInflater,
                    // ViewGroup, boolean) raises NoSuchMethodException, which is rethrown as is.
                    Method method = ((Class<?>) it).getMethod("inflate", LayoutInflater.class, ViewGroup.class, Boolean.TYPE);
                    // The null receiver requires inflate to be static. flag is boxed to fill the
                    // boolean parameter.
                    Object p3 = method.invoke(null, p1, p2, flag);
                    ViewBinding viewBinding = (ViewBinding) p3;
                    return viewBinding;
                }
                case 1:
                default: {
                    VpnNodeListAdapter adapter = (VpnNodeListAdapter) first;
                    VpnNode node = (VpnNode) second;
                    if (!flag) {
                        adapter.getItemDebounceClick().onClick(node);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as InvocationTargetException propagate without being
            // declared or wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
