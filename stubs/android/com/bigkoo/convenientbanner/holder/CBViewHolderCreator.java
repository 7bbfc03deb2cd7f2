// Stand-in for com.bigkoo convenientbanner, written for this project.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one holder per banner page. Generic in the return type so that raw anonymous creators may
 * declare createHolder() as returning Object; the holder must be a PageHolder.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
