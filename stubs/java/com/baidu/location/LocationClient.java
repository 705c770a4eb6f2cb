// Stand-in for the Baidu location SDK's LocationClient (no registry serves it): reports the location a setting gives.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's location comes from the system property {@code zenvoria.location} =
 * "lat,lng,city,cityCode[,describe]", e.g. "39.9,116.4,北京,131". Each start() delivers one result
 * on the main thread to every registered listener, unless stop() comes first: that fix, or without
 * the setting a failed one (see BDLocation). When the option asks for it, the place description is
 * the fifth part, else the city.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = locate(option.isNeedLocationDescribe);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate(boolean describe) {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("zenvoria.location");
        String[] parts = setting == null ? new String[0] : setting.split(",");
        if (parts.length < 4) return location;
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.city = parts[2].trim();
        location.cityCode = parts[3].trim();
        if (describe) location.locationDescribe = parts.length > 4 ? parts[4].trim() : location.city;
        return location;
    }
}
