/*
 * Keeps one untyped state object in block, and each method that reads it casts it to its own type.
 * The int constructor or addIPv6 builds a set of IPv6 networks, getNetworks filters it by
 * inclusion, and getPositiveIPList resolves overlapping included and excluded ranges into a list
 * of included networks. convert wraps a delegate Converter's result in an Optional, and get builds
 * a component from a Context. The ProfileInstaller callbacks log codes and pass results on to a
 * receiver. setProductList checks a product list and replaces block, so the constructor used must
 * match the methods called later.
 */
package com.proxy.valvoria;

import android.content.Context;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.bytedance.applog.log.LogInfo;
import com.google.android.gms.internal.play_billing.zzco;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import de.blinkt.openvpn.core.NetworkSpace;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Inet6Address;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class DeepRecursiveFunction implements ProfileInstaller.DiagnosticsCallback, Converter, ComponentSupplier {
    /**
     * Holds whatever the constructor or setProductList put here; a method that casts it to a type
     * it does not have throws ClassCastException.
     */
    public Object block;

    public DeepRecursiveFunction(Object block) {
        this.block = block;
    }

    public DeepRecursiveFunction(int kind) {
        // Kind 6 leaves block null, kind 9 gives an empty network set for the address methods, and
        // any other kind gives a LogInfo.
        switch (kind) {
            case 6: {
                break;
            }
            case 9: {
                block = new TreeSet<NetworkSpace.IpAddress>();
                break;
            }
            default: {
                // The record gets level 1, category 0 and the current time, and the time is read
                // again after it is stored in block.
                LogInfo info = new LogInfo();
                info.level = 1;
                info.category = 0;
                info.time = System.currentTimeMillis();
                block = info;
                LogInfo log = (LogInfo) block;
                log.time = System.currentTimeMillis();
                break;
            }
        }
    }

    public DeepRecursiveFunction() {
    }

    /**
     * The application component supplier: block is the Application, and the component is the
     * singleton component built on its context.
     */
    @Override
    public Object get() {
        // block must be a Context here, or the cast fails before any component is built.
        return DaggerApp_HiltComponents_SingletonC.create((Context) block);
    }

    public static DeepRecursiveFunction obtain(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        // The platform obtain takes hierarchical before selectionMode, so the last two arguments
        // swap places relative to this method's parameters.
        return new DeepRecursiveFunction(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }

    public void addIPv6(Inet6Address address, int prefixLength, boolean included) {
        TreeSet<NetworkSpace.IpAddress> networks = (TreeSet<NetworkSpace.IpAddress>) block;
        NetworkSpace.IpAddress ipAddress = new NetworkSpace.IpAddress();
        ipAddress.networkMask = prefixLength;
        ipAddress.included = included;
        ipAddress.netAddress = BigInteger.ZERO;
        // accumulate the 16 address bytes, most significant first, into a 128-bit value
        int shift = 128;
        for (byte b : address.getAddress()) {
            shift -= 8;
            ipAddress.netAddress = ipAddress.netAddress.add(BigInteger.valueOf(b & 0xff).shiftLeft(shift));
        }
        networks.add(ipAddress);
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        // A null result from the delegate becomes Optional.empty() instead of null.
        return Optional.ofNullable(((Converter) block).convert(responseBody));
    }

    public Vector getNetworks(boolean b) {
        Vector<NetworkSpace.IpAddress> networks = new Vector<>();
        // Set order is kept, so the result follows the set's ordering, holding either only
        // included or only excluded entries.
        for (NetworkSpace.IpAddress ip : (TreeSet<NetworkSpace.IpAddress>) block) {
            if (ip.included == b)
                networks.add(ip);
        }
        return networks;
    }

    public Vector getPositiveIPList() {
        // Polling the queue yields entries in the set's order, so a1 never comes after a2 in that
        // order.
        PriorityQueue<NetworkSpace.IpAddress> positionIPQueue =
                new PriorityQueue<>((TreeSet<NetworkSpace.IpAddress>) block);
        TreeSet<NetworkSpace.IpAddress> cidrSortedSet = new TreeSet<>();

        NetworkSpace.IpAddress a1, a2;
        a1 = positionIPQueue.poll();

        if (a1 != null) {
            while (a1 != null) {
                a2 = positionIPQueue.poll();

                // When no entry is left, or a1 ends before a2 begins, a1 overlaps nothing still
                // queued and goes into the result; a2 then becomes the current entry.
                if (a2 == null || (a1.getLastAddress().compareTo(a2.getFirstAddress()) == -1)) {
                    cidrSortedSet.add(a1);
                    a1 = a2;
                    continue;
                }

                boolean sameStartIP = a1.getFirstAddress().equals(a2.getFirstAddress());
                boolean a1B = a1.included;
                boolean a2B = a2.included;
                int a2N = a2.networkMask;
                // Same start with a1's prefix at least as long means a1 lies inside a2.
                if (sameStartIP && (a1.networkMask >= a2N)) {
                    // same start address and a1 is not the wider network:
                    // on differing inclusion, split a2 and keep a1
                    if (a1B != a2B) {
                        NetworkSpace.IpAddress[] split = a2.split();
                        if (!positionIPQueue.contains(split[1]))
                            positionIPQueue.add(split[1]);
                        // The first half of a2 is requeued only when its last address differs from
                        // a1's, so a first half ending exactly where a1 ends is not queued again.
                        if (!split[0].getLastAddress().equals(a1.getLastAddress())
                                && !positionIPQueue.contains(split[0]))
                            positionIPQueue.add(split[0]);
                        continue;
                    }
                } else {
                    if (a1B != a2B) {
                        NetworkSpace.IpAddress[] split = a1.split();
                        NetworkSpace.IpAddress aSecond = split[1];
                        // When the second half of a1 has a2's prefix length, only a2 is requeued
                        // and that half is not.
                        if (aSecond.networkMask == a2N) {
                            positionIPQueue.add(a2);
                        } else {
                            // requeue the second half of a1 for further splitting
                            positionIPQueue.add(aSecond);
                            positionIPQueue.add(a2);
                        }
                        a1 = split[0];
                        continue;
                    }
                    // same inclusion: a2 is dropped and a1 kept
                    continue;
                }
                // Reached only for a same-start pair with equal inclusion, where a1 is no wider:
                // a1 is dropped and the wider or equal a2 carries on.
                a1 = a2;
            }
        }

        // Excluded entries have only shaped the splitting and are left out of the returned list.
        Vector<NetworkSpace.IpAddress> networks = new Vector<>();
        for (NetworkSpace.IpAddress ip : cidrSortedSet) {
            if (ip.included)
                networks.add(ip);
        }

        return networks;
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        String message = "DIAGNOSTIC " + code;
        // A code not matched below keeps the generic "DIAGNOSTIC <code>" text.
        switch (code) {
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS:
                message = "DIAGNOSTIC_CURRENT_PROFILE_EXISTS";
                break;
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST:
                message = "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST";
                break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS:
                message = "DIAGNOSTIC_REF_PROFILE_EXISTS";
                break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST:
                message = "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST";
                break;
            case ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED:
                message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
                break;
        }
        Log.d("ProfileInstaller", message);

    }

    @Override
    public void onResultReceived(int resultCode, Object userData) {
        String prefix = "";
        switch (resultCode) {
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                prefix = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                prefix = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                prefix = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                prefix = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                prefix = "RESULT_PARSE_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                prefix = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                prefix = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                prefix = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                prefix = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                prefix = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
        }

        // For the three exception codes, userData must be a Throwable and is logged as an error;
        // afterwards block, which must be a ProfileInstallReceiver, gets the result code. An
        // unmatched code is logged with an empty prefix.
        switch (resultCode) {
            case ProfileInstaller.RESULT_IO_EXCEPTION:
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                Log.e("ProfileInstaller", prefix, (Throwable) userData);
                break;
            default:
                Log.d("ProfileInstaller", prefix);
        }

        ((ProfileInstallReceiver) block).setResultCode(resultCode);
    }

    public void setProductList(List<QueryProductDetailsParams.Product> productList) {
        if (productList != null && !productList.isEmpty()) {
            Set<String> productTypes = new HashSet<>();
            for (QueryProductDetailsParams.Product product : productList) {
                // Entries equal to "play_pass_subs" are left out, so they can mix with one other
                // value; two or more other distinct values throw.
                if (!"play_pass_subs".equals(product.zzb())) {
                    productTypes.add(product.zzb());
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            // The list passes the checks only when it is non-null, non-empty and single-typed, and
            // only then replaces the previous block.
            block = zzco.zzk(productList);
        } else {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
    }

}
