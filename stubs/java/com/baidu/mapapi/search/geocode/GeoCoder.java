// Small stand-in for the Baidu Map SDK geocoder (GeoCoder), written for this project.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * No geocoding service: answers come from a small place list, a JSON array of
 * {"city","address","lat","lng"} in the file named by the system property wannoo.places (default
 * stubs/baidu/places.json, from the working dir). A place matches when its city starts with the
 * asked city (or the other way round) and its address contains the asked address. Answers arrive
 * on the main thread.
 */
public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = find(option.city == null ? "" : option.city.trim(),
                option.address == null ? "" : option.address.trim());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** The stand-in has no addresses for points: an empty answer. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
            }
        });
        return true;
    }

    /** Answers still pending are dropped. */
    public void destroy() {
        listener = null;
    }

    private static GeoCodeResult find(String city, String address) {
        if (city.isEmpty() || address.isEmpty()) return new GeoCodeResult(null, null);
        try (Reader r = new InputStreamReader(new FileInputStream(
                System.getProperty("wannoo.places", "stubs/baidu/places.json")), "UTF-8")) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) {
                JsonObject place = e.getAsJsonObject();
                String placeCity = place.get("city").getAsString();
                String placeAddress = place.get("address").getAsString();
                if ((placeCity.startsWith(city) || city.startsWith(placeCity)) && placeAddress.contains(address)) {
                    return new GeoCodeResult(placeAddress, new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
                }
            }
        } catch (Exception e) {
            android.util.Log.e("GeoCoder", "place list", e);
        }
        return new GeoCodeResult(null, null);
    }
}
