/*
 * Holds three immutable int ids for an icon, a title and a subtitle; the constructor takes title
 * before subtitle.
 */
package com.proxy.valvoria.feature.home;

public final class GuideData {
    public final int iconId;
    public final int subTitleId;
    public final int titleId;

    public GuideData(int iconId, int titleId, int subTitleId) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.subTitleId = subTitleId;
    }
}
