// Stand-in for the map service's 2D map view com.amap.api.maps2d.MapView (the served SDK stays; its
// tiles come from the service's own hosts): a Robolectric shadow, registered with shadows= in
// robolectric.properties. The view holds a PlainMap, a blank map that takes markers and camera
// moves; getMap() hands the app an AMap over it, and the lifecycle calls have nothing to load.
package lumen.shadows;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject
    private MapView mapView;
    private PlainMap map;

    /** The plain map of this view (made on first use, once the view stands). */
    public PlainMap plainMap() {
        if (map == null) map = new PlainMap(mapView);
        return map;
    }

    @Implementation
    protected AMap getMap() {
        return plainMap().aMap();
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        plainMap();
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
        if (map != null) map.destroy();
    }

    @Implementation
    protected void onLowMemory() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }
}
