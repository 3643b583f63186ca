/*
 * Single-method callback that is handed a SwipeMenu through create.
 */
package com.velroren.recorder.view.swiplistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
