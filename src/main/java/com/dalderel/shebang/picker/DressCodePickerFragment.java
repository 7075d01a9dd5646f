/*
 * Dialog that lists dress code choices through DressCodeAdapter, which receives this fragment.
 * newInstance stores the caller's SelectionListener in a package field rather than in arguments.
 */
package com.dalderel.shebang.picker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalderel.shebang.R;

public class DressCodePickerFragment extends DialogFragment {
    private View rootView;
    private ListView listView;
    DressCodeAdapter adapter;
    SelectionListener callback;


    public static DressCodePickerFragment newInstance(SelectionListener callback) {
        DressCodePickerFragment f = new DressCodePickerFragment();
        f.setStyle(0, 5);
        f.callback = callback;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        rootView = inflater.inflate(R.layout.event_type_picker, container, false);
        getDialog().setTitle("Pick DressCode");
        // The layout must contain a ListView with id android.R.id.list, or listView is null.
        listView = (ListView) rootView.findViewById(android.R.id.list);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing non-empty adapter is reused when the view is recreated; a null or empty one
        // is rebuilt.
        if (adapter == null || adapter.isEmpty()) {
            adapter = new DressCodeAdapter(this, getActivity());
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }

    }
}
