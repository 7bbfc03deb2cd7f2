// Stand-in for com.bigkoo convenientbanner, written for this project.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * The stand-in's holder type: makes the view of one banner page, then fills it with that page's
 * data item.
 */
public interface PageHolder<T> {
    View makeView(Context context);

    void fillView(T data);
}
