// Stand-in for Google Play services' GoogleMap. No map is drawn: the view is a plain text view that
// shows the camera and the markers, which are kept as state. A click on the view reaches the click
// listener and a long click the long-click listener, with the position under the touch (Web
// Mercator from the camera), or the camera's target when the view was not touched (performClick).
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMap {

    /** Told of a click on the map. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Told of a long click on the map. */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    final TextView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2F;
    private OnMapClickListener clickListener;
    private OnMapLongClickListener longClickListener;
    private float touchX = -1F;
    private float touchY;

    GoogleMap(Context context) {
        view = new TextView(context);
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        view.setOnClickListener(v -> {
            LatLng point = touched();
            if (clickListener != null) {
                clickListener.onMapClick(point);
            }
        });
        view.setOnLongClickListener(v -> {
            LatLng point = touched();
            if (longClickListener == null) {
                return false;
            }
            longClickListener.onMapLongClick(point);
            return true;
        });
        show();
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        show();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        show();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The position under the last touch, which is then used up, or the camera's target.
     */
    private LatLng touched() {
        if (touchX < 0) {
            return target;
        }
        float density = view.getResources().getDisplayMetrics().density;
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(target.latitude));
        double x = (target.longitude + 180) / 360 * size + (touchX - view.getWidth() / 2F) / density;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size
                + (touchY - view.getHeight() / 2F) / density;
        touchX = -1F;
        double longitude = ((x / size * 360) % 360 + 360) % 360 - 180;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), longitude);
    }

    private void show() {
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Map at %.5f, %.5f, zoom %.1f",
                target.latitude, target.longitude, zoom));
        for (MarkerOptions marker : markers) {
            text.append(String.format(Locale.US, "\nMarker %s at %.5f, %.5f", marker.getTitle(),
                    marker.getPosition().latitude, marker.getPosition().longitude));
        }
        view.setText(text);
    }
}
