// Stand-in for AMap's RegeocodeResult (not served): type only; reverse geocoding is never asked for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
