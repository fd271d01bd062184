/*
 * Reuses the job detail base screen, setting the inherited host field to a fixed screen name
 * before the parent builds its view.
 */
package com.dranetro.common.appmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LocationSelectionFragment extends JobDetailBaseFragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host = "LocationSelectionFG";
        return super.onCreateView(inflater,container, savedInstanceState);
    }
}
