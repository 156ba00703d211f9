/*
 * Shows a static layout with no data binding: onCreateView inflates fragment_collection_detail
 * without attaching it to the container, and onViewCreated does nothing beyond the superclass
 * call.
 */
package com.gallavik.xkanjiplus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.xkanjiplus.R;

public class CollectionDetailFragment extends Fragment {

    public CollectionDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_detail, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
