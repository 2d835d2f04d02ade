/*
 * Callback for a tapped item that receives the view, its position and the item's data.
 */
package com.velnemex.base.adapter.iface;

import android.view.View;

public interface OnItemListener<T> {
    void click(View v, int position, T data);
}
