// Stand-in for the map service's 2D map behind com.amap.api.maps2d.MapView / AMap (the served SDK
// stays; see ShadowMapView): a plain map with no tiles. It keeps the camera (target, zoom), the
// markers with their info windows, the my-location source and the listeners the app sets, and
// draws a blank map with the markers and the device's position around the camera's target; a tap
// on it answers the map-click listener with the place tapped.
package lumen.shadows;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.interfaces.IAMap;
import com.amap.api.interfaces.IMarker;
import com.amap.api.interfaces.IUiSettings;
import com.amap.api.interfaces.MapCameraMessage;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.Text;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class PlainMap implements IAMap {
    private final FrameLayout host;
    private final MapCanvas canvas;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMap aMap;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.9087, 116.3975), 10f);
    private boolean cameraMoved;
    private final List<PlainMarker> markers = new ArrayList<>();
    private int nextMarker;
    private Location myLocation;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private int mapType = AMap.MAP_TYPE_NORMAL;
    private boolean traffic;
    private AMap.OnMapClickListener mapClickListener;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private AMap.OnMyLocationChangeListener myLocationChangeListener;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private AMap.OnMarkerClickListener markerClickListener;
    private View infoWindow;
    private final Settings settings = new Settings();
    private float lastX = -1, lastY = -1;

    public PlainMap(FrameLayout host) {
        this.host = host;
        canvas = new MapCanvas(host.getContext());
        host.addView(canvas, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The AMap the app works with, over this map (AMap's constructor is the SDK's own, protected). */
    public AMap aMap() {
        if (aMap == null) {
            try {
                Constructor<AMap> c = AMap.class.getDeclaredConstructor(IAMap.class);
                c.setAccessible(true);
                aMap = c.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return aMap;
    }

    // ---- what the map keeps, for the stand-in's own readers ----

    public List<Marker> markers() {
        List<Marker> out = new ArrayList<>();
        for (PlainMarker m : markers) out.add(new Marker(m));
        return out;
    }

    // ---- camera ----

    @Override public float getMaxZoomLevel() { return 19f; }
    @Override public float getMinZoomLevel() { return 3f; }
    @Override public float getZoomLevel() { return camera.zoom; }
    @Override public CameraPosition getCameraPosition() { return camera; }

    @Override
    public void moveCamera(CameraUpdate update) {
        MapCameraMessage m = update.getCameraUpdateFactoryDelegate();
        LatLng target = camera.target;
        float zoom = camera.zoom;
        if (m.cameraPosition != null) {
            if (m.cameraPosition.target != null) target = m.cameraPosition.target;
            if (m.nowType != MapCameraMessage.Type.changeCenter) zoom = m.cameraPosition.zoom;
        } else if (m.bounds != null) {
            // Only the centre of the bounds is used and the zoom stays as it was, unlike the SDK's
            // bounds update, which also picks a zoom that fits the bounds (with padding) on
            // screen.
            target = new LatLng((m.bounds.northeast.latitude + m.bounds.southwest.latitude) / 2,
                    (m.bounds.northeast.longitude + m.bounds.southwest.longitude) / 2);
        } else if (m.nowType == MapCameraMessage.Type.zoomIn) {
            zoom += 1;
        } else if (m.nowType == MapCameraMessage.Type.zoomOut) {
            zoom -= 1;
        } else if (m.nowType == MapCameraMessage.Type.zoomTo) {
            zoom = m.zoom;
        } else if (m.nowType == MapCameraMessage.Type.zoomBy) {
            zoom += m.amount;
        }
        zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom));
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        cameraMoved = true;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
        redraw();
    }

    /**
     * The camera jumps to the new position at once, unlike the SDK, which animates the move over
     * time.
     */
    @Override public void animateCamera(CameraUpdate update) { moveCamera(update); }

    @Override
    public void animateCameraWithCallback(CameraUpdate update, AMap.CancelableCallback callback) {
        moveCamera(update);
        // onFinish runs right away after the jump, and onCancel is never called, since there is no
        // animation to cancel.
        if (callback != null) callback.onFinish();
    }

    @Override
    public void animateCameraWithDurationAndCallback(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        // The duration is ignored.
        animateCameraWithCallback(update, callback);
    }

    /**
     * Does nothing, because no animation is ever running.
     */
    @Override public void stopAnimation() {}

    // ---- markers ----

    @Override
    public Marker addMarker(MarkerOptions options) {
        PlainMarker m = new PlainMarker("Marker" + (++nextMarker), options);
        markers.add(m);
        redraw();
        return new Marker(m);
    }

    @Override
    public boolean removeMarker(String id) {
        for (PlainMarker m : markers) {
            if (m.id.equals(id)) {
                if (m.infoShown) hideInfo();
                markers.remove(m);
                redraw();
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        hideInfo();
        markers.clear();
        redraw();
    }

    @Override
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker, including those off screen, where the SDK returns only the markers
        // in the visible area.
        return markers();
    }

    // Lines, shapes, texts and tile layers are not drawn by this plain map.
    @Override public Polyline addPolyline(PolylineOptions options) { return null; }
    @Override public Circle addCircle(CircleOptions options) { return null; }
    @Override public Polygon addPolygon(PolygonOptions options) { return null; }
    @Override public Text addText(TextOptions options) { return null; }
    @Override public GroundOverlay addGroundOverlay(GroundOverlayOptions options) { return null; }
    @Override public TileOverlay addTileOverlay(TileOverlayOptions options) { return null; }
    @Override public boolean removeGLOverlay(String id) { return false; }

    // ---- the device's position ----

    @Override public boolean isMyLocationEnabled() { return myLocationEnabled; }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                if (!cameraMoved && location != null) {
                    camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16f, 0f, 0f);
                }
                if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
                redraw();
            });
        } else {
            locationSource.deactivate();
        }
    }

    @Override public void setLocationSource(LocationSource source) { locationSource = source; }
    @Override public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    @Override public Location getMyLocation() { return myLocation; }
    @Override public void showMyLocationOverlay(Location location) { myLocation = location; redraw(); }
    /**
     * The rotate angle and the location type are ignored, so the position dot never turns and
     * never follows the camera.
     */
    @Override public void setMyLocationRotateAngle(float angle) {}
    @Override public void setMyLocationType(int type) {}

    // ---- listeners ----

    @Override public void setOnCameraChangeListener(AMap.OnCameraChangeListener l) { cameraChangeListener = l; }
    @Override public AMap.OnCameraChangeListener getOnCameraChangeListener() { return cameraChangeListener; }
    @Override public void setOnMapClickListener(AMap.OnMapClickListener l) { mapClickListener = l; }
    /**
     * The touch, long-click, marker-drag and info-window-click listeners are dropped and never
     * called, where the SDK calls them.
     */
    @Override public void setOnMapTouchListener(AMap.OnMapTouchListener l) {}
    @Override public void setOnMapLongClickListener(AMap.OnMapLongClickListener l) {}
    @Override public void setOnMarkerClickListener(AMap.OnMarkerClickListener l) { markerClickListener = l; }
    @Override public void setOnMarkerDragListener(AMap.OnMarkerDragListener l) {}
    @Override public void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener l) {}
    @Override public void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener l) { myLocationChangeListener = l; }

    @Override
    public void setOnMaploadedListener(AMap.OnMapLoadedListener l) {
        // onMapLoaded is posted at once, because this map has no tiles to wait for; the SDK calls
        // it after the map has loaded.
        if (l != null) main.post(l::onMapLoaded);
    }

    @Override
    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        for (PlainMarker m : markers) if (m.infoShown) showInfo(m);
    }

    // ---- map state ----

    @Override public int getMapType() { return mapType; }
    @Override public void setMapType(int type) { mapType = type; }
    @Override public boolean isTrafficEnabled() { return traffic; }
    @Override public void setTrafficEnabled(boolean enabled) { traffic = enabled; }
    @Override public void showZoomControlsEnabled(boolean enabled) { settings.zoomControls = enabled; }
    @Override public void showMyLocationButtonEnabled(boolean enabled) { settings.myLocationButton = enabled; }
    @Override public void showCompassEnabled(boolean enabled) { settings.compass = enabled; }
    @Override public void showScaleEnabled(boolean enabled) { settings.scale = enabled; }
    @Override public void destroy() { markers.clear(); hideInfo(); }
    @Override public int getLogoPosition() { return settings.logoPosition; }
    @Override public void setLogoPosition(int position) { settings.logoPosition = position; }
    @Override public void setZoomPosition(int position) { settings.zoomPosition = position; }
    @Override public int getMapWidth() { return canvas.getWidth(); }
    @Override public int getMapHeight() { return canvas.getHeight(); }
    @Override public View getView() { return host; }
    /**
     * These calls are ignored here; they have no effect on this map.
     */
    @Override public void setZOrderOnTop(boolean top) {}
    @Override public void redrawInfoWindow() { for (PlainMarker m : markers) if (m.infoShown) showInfo(m); }
    @Override public void setMapLanguage(String language) {}
    @Override public void removecache() {}
    /**
     * Reports a finished cache removal at once, with success, although nothing is removed.
     */
    @Override public void removecache(AMap.OnCacheRemoveListener l) { if (l != null) l.onRemoveCacheFinish(true); }
    @Override public void onResume() {}
    @Override public void onPause() {}
    @Override public Handler getMainHandler() { return main; }
    @Override public void AMapInvalidate() { redraw(); }
    @Override public UiSettings getAMapUiSettings() { return new UiSettings(settings); }
    /**
     * Returns null where the SDK returns a Projection for converting between screen points and
     * coordinates.
     */
    @Override public com.amap.api.maps2d.Projection getAMapProjection() { return null; }

    @Override
    public void getMapScreenShot(AMap.OnMapScreenShotListener l) {
        if (l == null || canvas.getWidth() == 0) return;
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // The screenshot holds only the drawn canvas, without the info window view.
        canvas.draw(new Canvas(b));
        l.onMapScreenShot(b);
    }

    @Override
    public float getScalePerPixel() {
        // metres per pixel at the camera's zoom (256-pixel tiles)
        return (float) (156543.03 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    @Override
    public LatLngBounds getMapBounds() {
        try {
            return new LatLngBounds(at(0, canvas.getHeight()), at(canvas.getWidth(), 0));
        } catch (com.amap.api.maps2d.AMapException e) {
            return null;
        }
    }

    // ---- drawing ----

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, camera.zoom) / 360.0;
    }

    private float xOf(LatLng p) {
        return (float) (canvas.getWidth() / 2.0 + (p.longitude - camera.target.longitude) * pixelsPerDegree());
    }

    private float yOf(LatLng p) {
        return (float) (canvas.getHeight() / 2.0 - (p.latitude - camera.target.latitude) * pixelsPerDegree());
    }

    private LatLng at(float x, float y) {
        double ppd = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (y - canvas.getHeight() / 2.0) / ppd,
                camera.target.longitude + (x - canvas.getWidth() / 2.0) / ppd);
    }

    private void redraw() {
        canvas.invalidate();
        if (infoWindow != null) host.requestLayout();
    }

    private void showInfo(PlainMarker m) {
        hideInfo();
        for (PlainMarker other : markers) other.infoShown = false;
        m.infoShown = true;
        View v = null;
        if (infoWindowAdapter != null) {
            Marker marker = new Marker(m);
            v = infoWindowAdapter.getInfoWindow(marker);
            if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        }
        if (v == null && m.title != null && !m.title.isEmpty()) {
            android.widget.TextView t = new android.widget.TextView(host.getContext());
            t.setText(m.title);
            t.setBackgroundColor(Color.WHITE);
            t.setTextColor(Color.BLACK);
            t.setPadding(12, 8, 12, 8);
            v = t;
        }
        if (v == null) return;
        infoWindow = v;
        host.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfo();
    }

    private void hideInfo() {
        if (infoWindow != null) host.removeView(infoWindow);
        infoWindow = null;
        for (PlainMarker m : markers) m.infoShown = false;
    }

    /** The info window stands over its marker. */
    private void placeInfo() {
        if (infoWindow == null) return;
        for (PlainMarker m : markers) {
            if (!m.infoShown || m.position == null) continue;
            infoWindow.setTranslationX(xOf(m.position) - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(yOf(m.position) - infoWindow.getHeight() - 30);
        }
    }

    private class MapCanvas extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapCanvas(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
            setOnTouchListener((v, e) -> {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return false;
            });
            setOnClickListener(v -> {
                float x = lastX < 0 ? getWidth() / 2f : lastX;
                float y = lastY < 0 ? getHeight() / 2f : lastY;
                lastX = lastY = -1;
                for (PlainMarker m : markers) {
                    if (m.position != null && Math.hypot(xOf(m.position) - x, yOf(m.position) - y) < 30
                            && markerClickListener != null && markerClickListener.onMarkerClick(new Marker(m))) return;
                }
                if (mapClickListener != null) mapClickListener.onMapClick(at(x, y));
            });
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            post(PlainMap.this::placeInfo);
        }

        @Override
        protected void onDraw(Canvas c) {
            super.onDraw(c);
            // streets every 0.01 degree around the camera's target
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(6);
            double step = 0.01;
            LatLng sw = at(0, getHeight()), ne = at(getWidth(), 0);
            if ((ne.longitude - sw.longitude) / step < 200) {
                for (double lng = Math.floor(sw.longitude / step) * step; lng <= ne.longitude; lng += step) {
                    float x = xOf(new LatLng(0, lng));
                    c.drawLine(x, 0, x, getHeight(), paint);
                }
                for (double lat = Math.floor(sw.latitude / step) * step; lat <= ne.latitude; lat += step) {
                    float y = yOf(new LatLng(lat, 0));
                    c.drawLine(0, y, getWidth(), y, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            if (myLocation != null) {
                LatLng p = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
                c.drawCircle(xOf(p), yOf(p), 14, paint);
            }
            for (PlainMarker m : markers) {
                if (!m.visible || m.position == null) continue;
                float x = xOf(m.position), y = yOf(m.position);
                BitmapDescriptor icon = m.icon;
                if (icon != null && icon.getBitmap() != null) {
                    c.drawBitmap(icon.getBitmap(), x - icon.getWidth() * m.anchorU, y - icon.getHeight() * m.anchorV, paint);
                } else {
                    paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                    c.drawCircle(x, y - 24, 16, paint);
                    c.drawLine(x, y - 24, x, y, paint);
                }
            }
        }
    }

    private class PlainMarker implements IMarker {
        final String id;
        LatLng position;
        String title;
        String snippet;
        BitmapDescriptor icon;
        ArrayList<BitmapDescriptor> icons;
        float anchorU, anchorV;
        float zIndex;
        boolean draggable, visible, infoShown;
        int period;
        Object object;

        PlainMarker(String id, MarkerOptions o) {
            this.id = id;
            position = o.getPosition();
            title = o.getTitle();
            snippet = o.getSnippet();
            icon = o.getIcon();
            icons = o.getIcons();
            anchorU = o.getAnchorU();
            anchorV = o.getAnchorV();
            zIndex = o.getZIndex();
            draggable = o.isDraggable();
            visible = o.isVisible();
            period = o.getPeriod();
        }

        @Override public void setZIndex(float z) { zIndex = z; }
        @Override public float getZIndex() { return zIndex; }
        @Override public void setPosition(LatLng p) { position = p; redraw(); }
        @Override public boolean isVisible() { return visible; }
        @Override public LatLng getPosition() { return position; }
        @Override public LatLng getRealPosition() { return position; }
        @Override public void setObject(Object o) { object = o; }
        @Override public Object getObject() { return object; }
        @Override public boolean remove() { return removeMarker(id); }
        @Override public void setTitle(String t) { title = t; }
        @Override public String getTitle() { return title; }
        @Override public void setIcon(BitmapDescriptor d) { icon = d; redraw(); }
        @Override public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
        @Override public void setSnippet(String s) { snippet = s; }
        @Override public String getSnippet() { return snippet; }
        @Override public void showInfoWindow() { showInfo(this); }
        @Override public void hideInfoWindow() { if (infoShown) hideInfo(); }
        @Override public boolean isInfoWindowShown() { return infoShown; }
        @Override public void setPeriod(int p) { period = p; }
        @Override public void setIcons(ArrayList<BitmapDescriptor> list) { icons = list; }
        @Override public ArrayList<BitmapDescriptor> getIcons() { return icons; }
        @Override public void setPositionByPixels(int x, int y) { position = at(x, y); redraw(); }
        @Override public void setDraggable(boolean d) { draggable = d; }
        @Override public boolean isDraggable() { return draggable; }
        @Override public int getPeriod() { return period; }
        @Override public String getId() { return id; }
        @Override public void destroy() { remove(); }
        @Override public void setVisible(boolean v) { visible = v; redraw(); }
        /**
         * The rotate angle is ignored, so markers are always drawn upright.
         */
        @Override public void setRotateAngle(float a) {}
        @Override public boolean isViewMode() { return false; }
        @Override public boolean equalsRemote(IMarker other) { return other != null && id.equals(other.getId()); }
        @Override public int hashCodeRemote() { return id.hashCode(); }
        @Override public int getWidth() { return icon != null ? icon.getWidth() : 32; }
        @Override public int getHeight() { return icon != null ? icon.getHeight() : 48; }
    }

    private static class Settings implements IUiSettings {
        boolean scale, zoomControls = true, compass, myLocationButton, scrollGestures = true, zoomGestures = true, zoomInByCenter;
        int logoPosition, zoomPosition;

        @Override public void setScaleControlsEnabled(boolean b) { scale = b; }
        @Override public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
        @Override public void setCompassEnabled(boolean b) { compass = b; }
        @Override public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
        @Override public void setScrollGesturesEnabled(boolean b) { scrollGestures = b; }
        @Override public void setZoomGesturesEnabled(boolean b) { zoomGestures = b; }
        @Override public void setAllGesturesEnabled(boolean b) { scrollGestures = b; zoomGestures = b; }
        @Override public void setLogoPosition(int p) { logoPosition = p; }
        @Override public void setZoomPosition(int p) { zoomPosition = p; }
        @Override public boolean isScaleControlsEnabled() { return scale; }
        @Override public boolean isZoomControlsEnabled() { return zoomControls; }
        @Override public boolean isCompassEnabled() { return compass; }
        @Override public boolean isMyLocationButtonEnabled() { return myLocationButton; }
        @Override public boolean isScrollGesturesEnabled() { return scrollGestures; }
        @Override public boolean isZoomGesturesEnabled() { return zoomGestures; }
        @Override public int getLogoPosition() { return logoPosition; }
        @Override public int getZoomPosition() { return zoomPosition; }
        @Override public void setZoomInByScreenCenter(boolean b) { zoomInByCenter = b; }
        @Override public boolean isZoomInByScreenCenter() { return zoomInByCenter; }
        @Override public void setLogoCenter(int x, int y) {}
    }
}
