// Stand-in for AMap's BitmapDescriptor (not served): an icon handle; nothing is drawn, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
