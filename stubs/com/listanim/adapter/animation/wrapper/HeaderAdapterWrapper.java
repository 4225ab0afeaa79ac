/*
 * Stand-in for the list-animation library's header-aware adapter wrapper (repackaged as
 * com.listanim.adapter.animation.wrapper.HeaderAdapterWrapper): wraps a BaseAdapter for a list
 * that also has header views, passes everything through to it (data changes included) and fades
 * each row in the first time it appears in the list given by setListView. Header views never pass
 * through an adapter, so positions here are the wrapped adapter's own.
 */
package com.listanim.adapter.animation.wrapper;

import android.widget.BaseAdapter;

import com.listanimation.adapter.base.animation.AnimationAdapter;

public class HeaderAdapterWrapper extends AnimationAdapter {

    public HeaderAdapterWrapper(BaseAdapter decorated) {
        super(decorated);
    }
}
