// Stand-in for Google Play services' SupportMapFragment: a support fragment whose view is the
// map's view (see c_2). getMapAsync, under its shortened name a, hands the map to the callback on
// the main thread once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<Object> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(inflater.getContext());
        }
        deliver();
        return map.view;
    }

    /** getMapAsync with a callback of the real name. */
    public void a(OnMapReadyCallback callback) {
        waiting.add(callback);
        deliver();
    }

    /** getMapAsync with a callback of the shortened name. */
    public void a(i callback) {
        waiting.add(callback);
        deliver();
    }

    private void deliver() {
        if (map == null) {
            return;
        }
        for (final Object callback : waiting) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback instanceof OnMapReadyCallback) {
                    ((OnMapReadyCallback) callback).onMapReady(map);
                } else {
                    ((i) callback).a(map);
                }
            });
        }
        waiting.clear();
    }
}
