/*
 * Flattens a list of groups, each with a child list, into one RecyclerView sequence in which every
 * group row is followed by its children. All position math is derived from listData on demand.
 * getPositionForSection sums the rows before a group, and the view type, group index and child
 * index are worked back from a flat position by scanning those sums. Subclasses supply only
 * creation and binding for the two holder types, and the final adapter methods route to them.
 */
package com.ralnetix.common.framework.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleExpandableRecyclerViewAdapter<K, V, GroupHolder extends RecyclerView.ViewHolder,
        ChildHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandableSectionIndexer {


    /**
     * getItemViewType returns only these two values.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = TYPE_GROUP + 1;

    protected final LayoutInflater inflater;

    protected Context context;
    /**
     * Held by reference and re-read on each lookup, so no counts are cached.
     */
    protected List<DataEntity<K, V>> listData;

    public SimpleExpandableRecyclerViewAdapter(Context context, List<DataEntity<K, V>> listData) {
        super();
        this.context = context;
        this.listData = listData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract GroupHolder onCreateGroupViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GroupHolder holder, int groupPosition);

    protected abstract ChildHolder onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindChildViewHolder(ChildHolder holder, int groupPosition, int childPosition);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_CHILD:
                holder = onCreateChildViewHolder(parent);
                break;
            case TYPE_GROUP:
                holder = onCreateGroupViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CHILD:
                onBindChildViewHolder((ChildHolder) holder, getSectionForPosition(position), getChildIndexForPosition(position));
                break;
            case TYPE_GROUP:
                onBindGroupViewHolder((GroupHolder) holder, getSectionForPosition(position));
                break;
        }
    }

    @Override
    public int getChildIndexForPosition(int position) {
        // Subtracts the group's own row. With groups of 2 and 3 children, position 5 is in group
        // 1, which starts at 3, so 5-3-1 = 1; a group row gives -1.
        return position - getPositionForSection(getSectionForPosition(position)) - 1;
    }

    @Override
    public DataEntity[] getSections() {
        // Builds a new array on every call, and getPositionForSection calls it once per loop step.
        return listData.toArray(new DataEntity[listData.size()]);
    }

    @Override
    public int getPositionForSection(int group) {
        int positionCount = 0;
        for (int i = 0; i < group; i++) {
            ++positionCount;
            positionCount += getSections()[i].childData.size();
        }
        return positionCount;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Linear scan over groups. Positions past the end, or any position when the list is empty,
        // fall through to 0.
        for (int i = 0; i < getSections().length; i++) {
            if (position >= getPositionForSection(i) && position < getPositionForSection(i + 1)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getTotalCount() {
        DataEntity[] sections = getSections();
        int count = 0;
        if (sections.length > 0) {
            // Start of the last group plus its children plus its own row; groups of 2 and 3
            // children give 3+3+1 = 7.
            int lastSection = sections.length - 1;
            count = getPositionForSection(lastSection) + sections[lastSection].childData.size() + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int group = getSectionForPosition(position);
        int groupPosition = getPositionForSection(group);
        if (groupPosition == position) {
            return TYPE_GROUP;
        } else {
            return TYPE_CHILD;
        }
    }

}
