/*
 * Stand-in for the banner library's holder factory (com.bigkoo.convenientbanner.holder.CBViewHolderCreator),
 * a small working replacement written from this app's callers: one new holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
