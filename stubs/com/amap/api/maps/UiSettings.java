// Stand-in for AMap's UiSettings (not served): the map's controls; nothing is drawn, so the settings are not kept.
package com.amap.api.maps;

public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
    }
}
