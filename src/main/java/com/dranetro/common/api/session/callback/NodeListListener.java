/*
 * Callbacks from a list of resume sections: moving a row from one position to another, checking a
 * section by its key, and long and plain clicks on a row.
 */
package com.dranetro.common.api.session.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * NodeListListener - hears what the user does to the rows of a list of resume sections.
 */
public interface NodeListListener {

	void onOrderChanged(int from, int to);

	void onCheckedChange(String key, boolean checked);

	void onItemLongClick(View view, int pos, int relativePos);

	boolean onItemClick(AdapterView<?> parent, View view, int pos, long relativePos);
}
