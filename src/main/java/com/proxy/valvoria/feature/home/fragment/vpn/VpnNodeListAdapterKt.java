/*
 * Maps a node's ping time to a color resource and a label: 99999 gives "- ms", above 3000 gives
 * the red failed string, otherwise "<n> ms", and isVip picks the non-red color.
 */
package com.proxy.valvoria.feature.home.fragment.vpn;

import coil.util._Collections;

import com.jalnedor.common.data.db.VpnNode;
import com.proxy.valvoria.R;

import kotlin.Pair;

public abstract class VpnNodeListAdapterKt {

    public static final Pair<Integer, String> getPingTimePair(VpnNode node,boolean isVip) {
        String time;
        int color;

        if (node.getPingTime() == 99999) {
            color = isVip ? R.color.color_191C32 : R.color.color_FF39FF65;
            time = "- ms";
            return new Pair<>(color, time);
        }

        // This check comes after the 99999 case, so that value never shows as failed.
        if (node.getPingTime() > 3000) {
            color = R.color.red;
            time = _Collections.getAppContext().getResources().getString(R.string.failed);
            return new Pair<>(color, time);
        }

        // Both branches build the same label; only the color differs.
        if (isVip){
            color=R.color.color_191C32;
            time=(int)node.getPingTime()+" ms";
        }else {
            color=R.color.color_FF39FF65;
            time=(int)node.getPingTime()+" ms";
        }

        return new Pair<>(color, time);
    }


}
