/*
 * Base list adapter that allows swipe on every position unless a subclass overrides
 * getSwipEnableByPosition.
 */
package com.velroren.recorder.view.swiplistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position){
        return true;
    }

}
