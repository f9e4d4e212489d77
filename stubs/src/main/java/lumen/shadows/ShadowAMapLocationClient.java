// Stand-in for the device's position and the location service behind
// com.amap.api.location.AMapLocationClient (the served SDK stays): a Robolectric shadow, registered
// with shadows= in robolectric.properties. startLocation() answers the listeners on the main thread
// with the position of the setting lm.location, "lat,lng,province,city,district,adcode,address"
// (default: Shanghai, Pudong, the seeds' city); without the location permission the answer is the
// service's error 12.
package lumen.shadows;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    public static final String DEFAULT_LOCATION = "31.2040,121.5900,上海市,上海市,浦东新区,310115,上海市浦东新区张江路88号";
    private static final int NO_PERMISSION = 12;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected void __constructor__(Context context, Intent intent) {
        this.context = context;
    }

    /**
     * The looper is ignored; every fix is delivered on the main thread.
     */
    @Implementation
    protected void __constructor__(Looper looper, Context context) {
        this.context = context;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** One fix now; without "once" another each interval while started. */
    @Implementation
    protected void startLocation() {
        started = true;
        main.post(this::fix);
    }

    private void fix() {
        if (!started) return;
        // Each fix is the same fixed position read from lm.location, where the real service
        // reports a measured one. Among the option fields, only once-location and the interval are
        // read.
        last = position(context);
        for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(last);
        if (option.isOnceLocation()) started = false;
        else main.postDelayed(this::fix, Math.max(1000, option.getInterval()));
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return last;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
        listeners.clear();
    }

    /** The position of the setting lm.location, or error 12 when the app may not locate. */
    public static AMapLocation position(Context context) {
        AMapLocation location = new AMapLocation("lbs");
        boolean allowed = context == null
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!allowed) {
            location.setErrorCode(NO_PERMISSION);
            location.setErrorInfo("缺少定位权限");
            return location;
        }
        String[] f = System.getProperty("lm.location", DEFAULT_LOCATION).split(",", 7);
        location.setErrorCode(0);
        location.setLatitude(Double.parseDouble(f[0].trim()));
        location.setLongitude(Double.parseDouble(f[1].trim()));
        location.setCountry("中国");
        location.setProvince(f[2]);
        location.setCity(f[3]);
        location.setDistrict(f[4]);
        location.setAdCode(f[5]);
        location.setAddress(f[6]);
        location.setLocationType(1);
        return location;
    }
}
