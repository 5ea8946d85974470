/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by Maven Central: listener.OnItemClickListener (renamed; a(int) = onItemClick with the real page index). */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
