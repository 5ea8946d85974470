/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by Maven Central: holder.CBViewHolderCreator (renamed; a() = createHolder), which makes a Holder per page. */
package com.bigkoo.convenientbanner.a;

public interface a_2<T> {
    T a();
}
