package com.dalderel.shebang.picker;

import android.os.Bundle;
import android.support.v4.app.aa;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalderel.shebang.R;

public class DressCodePickerFragment extends aa {
    private View rootView;
    private ListView listView;
    DressCodeAdapter adapter;
    SelectionListener callback;


    public static DressCodePickerFragment newInstance(SelectionListener callback) {
        DressCodePickerFragment f = new DressCodePickerFragment();
        f.a(0, 5);
        f.callback = callback;
        return f;
    }

    @Override
    public View a(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // The layout must contain a ListView with id android.R.id.list, because setAdapter is
        // later called on it.
        rootView = inflater.inflate(R.layout.event_type_picker, container, false);
        a().setTitle("Pick DressCode");
        listView = (ListView) rootView.findViewById(android.R.id.list);
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // An existing, non-empty adapter is reused so that a recreated view keeps the items it
        // had. A missing or empty adapter is rebuilt.
        if (adapter == null || adapter.isEmpty()) {
            adapter = new DressCodeAdapter(this, i());
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }

    }
}
