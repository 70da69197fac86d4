/*
 * Extends a section indexer with a row's index inside its section and the total row count.
 */
package com.ralnetix.common.framework.recyclerviewadapter;

import android.widget.SectionIndexer;

public interface ExpandableSectionIndexer extends SectionIndexer {
    public int getChildIndexForPosition(int position);
    public int getTotalCount();
}
