/*
 * Lays out a stylist's service price list as rows of a GridLayout and reports which rows the user
 * has ticked. Either initView clears the grid and the group list, then for each service group adds
 * a tag cell spanning that group's rows, one set of cells per item and one-pixel divider rows
 * between groups. Each group is tracked by an inner ViewHolder that owns its rows' checkboxes. A
 * click clears the other boxes of that group, then walks every group in viewHolders to pass the
 * checked rows to the OnChoosePriceClickListener. The Service overload builds
 * ServiceContent-backed rows and the other builds PriceMenuItemPartial-backed rows.
 */
package com.cylelio.customer.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.internal.LinkedHashTreeMap;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.network.entity.woman.ServiceContent;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builds a five-column price table inside one GridLayout: tag, project name, old price, new price,
 * checkbox. Views are added directly to the grid; each initView clears it first, as the
 * row is bound again on every notifyDataSetChanged.
 */
class StylistDetailsHairHolder2 extends RecyclerView.ViewHolder implements StringConstant {
    /**
     * One entry per group, in the order the groups were added; replaced on every initView and read
     * by ViewHolder.refreshOrders, which walks all groups, so a click in any group reports checked
     * rows from the whole table.
     */
    private List<ViewHolder> viewHolders;
    /**
     * Filled only from code; every cell carries its own row and column spec, so position comes
     * from those specs, not from the order of addView calls.
     */
    private GridLayout table;

    public StylistDetailsHairHolder2(View itemView) {
        super(itemView);
        table = (GridLayout) itemView.findViewById(R.id.xfe_stylist_table);
    }

    public void initView(Service service,
                         int trims_old,
                         int trims_now,
                         OnChoosePriceClickListener onChoosePriceClickListener) {
        table.removeAllViews();
        // A fresh list drops the old groups, whose checkboxes were just removed, so refreshOrders
        // sees only the current table.
        viewHolders = new ArrayList<>();
        // Row counter: this first row takes row 0 and its divider row 1, and the loop places each
        // later tag at rowIndex + 1. Example: with one two-item group after it, rowIndex stays 1
        // after the divider, the tag and items take rows 2 and 3, the divider row 4, and rowIndex
        // ends at 5.
        int rowIndex = 0;
        // viewHolders
        {
            // farelist entry 0 is never read: the loop starts at 1, and this one-row group is
            // built from trims_old and trims_now, with a content but no item, so refreshOrders
            // reports it from content.name and content.up.
            ViewHolder firstHolder = new ViewHolder();
            firstHolder.childViewHolders = new ArrayList<>();
            ChildViewHolder childViewHolder = new ChildViewHolder();
            {
                Context ctx = table.getContext();
                // Row span 1, because this group has a single row, which shares row 0 with the
                // tag.
                table.addView(firstHolder.tag = createTag(ctx, rowIndex, 1, "剪发", getTagDrawableRes("剪发")));
                table.addView(childViewHolder.project = createProject(ctx, rowIndex, "原价"));
                table.addView(childViewHolder.oldPrice = createOldPrice(ctx, rowIndex, trims_old));
                table.addView(childViewHolder.newPrice = createNewPrice(ctx, rowIndex, trims_now));
                table.addView(childViewHolder.cb = createCheckBox(ctx, rowIndex));
                firstHolder.childViewHolders.add(childViewHolder);
            }
            // A content is made here because refreshOrders reads vh.content both for the order
            // name and price and to pick onPriceClick over onPriceClick2.
            firstHolder.content = new ServiceContent();
            firstHolder.content.name = "剪发";
            firstHolder.content.sale = trims_old;
            firstHolder.content.up = trims_now;
            // The listener is read only when a box is clicked, so assigning it after wiring the
            // checkboxes is enough.
            firstHolder.initCheckFunc();
            firstHolder.listener = onChoosePriceClickListener;
            viewHolders.add(firstHolder);
            // divider
            table.addView(createDivider(table.getContext(), ++rowIndex));
        }
        // other
        for (int i = 1; i < service.farelist.size(); i++) {
            // A null entry, a null item list and index 4 of a five-entry list are all passed over
            // without advancing rowIndex, so they leave no empty rows behind.
            if (service.farelist.size() == 5 && i == 4) continue;
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.childViewHolders = new ArrayList<>();
            ServiceContent content = service.farelist.get(i);
            if (content == null) continue;
            else {
                List<ServiceContent.ServiceItem> item = content.items;
                if (item == null) continue;
                else {
                    viewHolder.listener = onChoosePriceClickListener;
                    viewHolder.content = content;
                    {
                        Context ctx = table.getContext();
                        // The tag starts one row below rowIndex because each child pre-increments
                        // it, and it spans item.size() rows so it sits beside all of that group's
                        // items.
                        table.addView(viewHolder.tag = createTag(ctx, rowIndex + 1, item.size(), content.name, getTagDrawableRes(content.name)));
                        for (ServiceContent.ServiceItem serviceItem : item) {
                            ChildViewHolder _child = new ChildViewHolder();
                            table.addView(_child.project = createProject(ctx, ++rowIndex, serviceItem.name));
                            table.addView(_child.oldPrice = createOldPrice(ctx, rowIndex, serviceItem.sale));
                            table.addView(_child.newPrice = createNewPrice(ctx, rowIndex, serviceItem.up));
                            table.addView(_child.cb = createCheckBox(ctx, rowIndex));
                            // Keeping the ServiceItem lets refreshOrders report this row's own
                            // name and up price instead of the group's.
                            _child.item = serviceItem;
                            viewHolder.childViewHolders.add(_child);
                        }
                        // Called after the loop, since it hooks only the checkboxes already in
                        // childViewHolders.
                        viewHolder.initCheckFunc();
                    }
                    // divider
                    if (i < service.farelist.size()) {
                        table.addView(createDivider(table.getContext(), ++rowIndex));
                    }
                    // Steps past the divider, so the next tag at rowIndex + 1 lands a row further
                    // on and addEndService receives a row no cell uses. Example: divider at row 4,
                    // rowIndex becomes 5, the next tag goes to row 6.
                    rowIndex++;
                    viewHolders.add(viewHolder);
                }
            }
        }
        // A list of exactly five entries also gets a styling row built from index 4. The loop
        // skips that entry, so it appears once.
        if (service.farelist.size() == 5) {
            // rowIndex is passed as is, since the step after the last group already moved it to an
            // unused row.
            addEndService(service.farelist.get(4), onChoosePriceClickListener, rowIndex);
        }
    }

    /**
     * Builds the table from flat menu items, one group per itemType, using the caller's ctx for
     * every cell.
     */
    public void initView(Context ctx, List<PriceMenuItemPartial> priceMenus,
                         OnChoosePriceClickListener onChoosePriceClickListener) {
        table.removeAllViews();
        viewHolders = new ArrayList<>();
        int rowIndex = 0;
        //noinspection ConstantConditions
        Map<Integer, List<PriceMenuItemPartial>> priceMenuGroup = new LinkedHashTreeMap<>();
        for (PriceMenuItemPartial menuItem : priceMenus) {
            List<PriceMenuItemPartial> group;
            // A new LinkedList is made the first time a type is seen; putting the list back each
            // time stores it for new keys and leaves existing ones unchanged.
            if (priceMenuGroup.containsKey(menuItem.itemType)) {
                group = priceMenuGroup.get(menuItem.itemType);
            } else {
                group = new LinkedList<>();
            }
            group.add(menuItem);
            priceMenuGroup.put(menuItem.itemType, group);
        }

        Iterator<Map.Entry<Integer, List<PriceMenuItemPartial>>> iterator = priceMenuGroup.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<PriceMenuItemPartial>> group = iterator.next();
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.childViewHolders = new ArrayList<>();
            // group holds the name resolved from the type code and feeds both the tag text and
            // getTagDrawableRes.
            viewHolder.group = ResolveTypeUtils.resolveServiceFromType(group.getKey());
            viewHolder.items = group.getValue();
            viewHolder.listener = onChoosePriceClickListener;
            //add tag
            table.addView(viewHolder.tag = createTag(ctx, rowIndex + 1, viewHolder.items.size(), viewHolder.group, getTagDrawableRes(viewHolder.group)));
            //add child
            for (PriceMenuItemPartial item : viewHolder.items) {
                ChildViewHolder _child = new ChildViewHolder();
                table.addView(_child.project = createProject(ctx, ++rowIndex, item.itemName));
                // originalPrice and currentPrice are unboxed with intValue, so a null price throws
                // NullPointerException.
                table.addView(_child.oldPrice = createOldPrice(ctx, rowIndex, item.originalPrice.intValue()));
                table.addView(_child.newPrice = createNewPrice(ctx, rowIndex, item.currentPrice.intValue()));
                table.addView(_child.cb = createCheckBox(ctx, rowIndex));
                // A set item2 is what makes refreshOrders put this row into the list given to
                // onPriceClick2.
                _child.item2 = item;
                viewHolder.childViewHolders.add(_child);
            }
            viewHolder.initCheckFunc();
            // divider
            if (iterator.hasNext()) {
                table.addView(createDivider(ctx, ++rowIndex));
            }
            rowIndex++;
            viewHolders.add(viewHolder);
        }
    }

    /**
     * Adds one single-row group from farelist entry 4, named 造型 and reusing its sale and up, at
     * the given row with no divider after it.
     */
    private void addEndService(ServiceContent content,
                               OnChoosePriceClickListener onChoosePriceClickListener,
                               int rowIndex) {
        ViewHolder firstHolder = new ViewHolder();
        firstHolder.childViewHolders = new ArrayList<>();
        ChildViewHolder childViewHolder = new ChildViewHolder();
        {
            Context ctx = table.getContext();
            // Tag and item both use rowIndex directly with span 1, since the caller passes a row
            // no other cell uses.
            table.addView(firstHolder.tag = createTag(ctx, rowIndex, 1, "造型", getTagDrawableRes("造型")));
            table.addView(childViewHolder.project = createProject(ctx, rowIndex, "原价"));
            // The old and new price columns take sale and up, as in the haircut row, and
            // content keeps sale and up in the usual fields.
            table.addView(childViewHolder.oldPrice = createOldPrice(ctx, rowIndex, content.sale));
            table.addView(childViewHolder.newPrice = createNewPrice(ctx, rowIndex, content.up));
            table.addView(childViewHolder.cb = createCheckBox(ctx, rowIndex));
            firstHolder.childViewHolders.add(childViewHolder);
        }
        // A new content is built so the reported name is 造型 whatever the passed content.name
        // holds.
        firstHolder.content = new ServiceContent();
        firstHolder.content.name = "造型";
        firstHolder.content.sale = content.sale;
        firstHolder.content.up = content.up;
        firstHolder.initCheckFunc();
        firstHolder.listener = onChoosePriceClickListener;
        viewHolders.add(firstHolder);
    }

    @DrawableRes
    private int getTagDrawableRes(String tag) {
        switch (tag) {
            case "剪发":
                return R.drawable.xfe_woman_list_trims;
            case "烫发":
                return R.drawable.xfe_woman_list_perm;
            case "染发":
                return R.drawable.xfe_woman_list_dye;
            case "造型":
                return R.drawable.xfe_woman_list_modelling;
            case "护理":
                return R.drawable.xfe_woman_list_haircare;
        }
        return R.drawable.xfe_woman_list_trims;
    }

    /**
     * One-pixel line across all five columns; its 5-pixel margins are raw pixels, not dp.
     */
    private ImageView createDivider(Context ctx, int row) {
        ImageView v = new ImageView(ctx);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setImageDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black_e1)));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 1;
        params.topMargin = 5;
        params.bottomMargin = 5;
        params.columnSpec = GridLayout.spec(0, 5, GridLayout.FILL);
        params.rowSpec = GridLayout.spec(row, 1);
        params.setGravity(Gravity.CENTER_VERTICAL);
        v.setLayoutParams(params);
        return v;
    }

    /**
     * Tag cell in column 0; rowSpan lets one tag cover all rows of its group.
     */
    private AppCompatTextView createTag(Context ctx, int row, int rowSpan, CharSequence text, @DrawableRes int resId) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText(text);
        tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // Weight 1 on the row spec lets the tag's rows take a share of spare height.
        GridLayout.Spec rowSpec = GridLayout.spec(row, rowSpan, 1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int flag = tv.getPaintFlags();
        // Bold comes from the fake-bold paint flag, added to the existing flags rather than
        // replacing them.
        flag |= Paint.FAKE_BOLD_TEXT_FLAG;
        tv.setPaintFlags(flag);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp converted to pixels for the gap between icon and text.
        int drawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ctx.getResources().getDisplayMetrics());
        tv.setCompoundDrawablePadding(drawablePadding);
        GridLayout.Spec columnSpec = GridLayout.spec(0, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Item name in column 1, text aligned to the end and the cell filling the column width.
     */
    private AppCompatTextView createProject(Context ctx, int row, CharSequence text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1, 1);
        GridLayout.Spec columnSpec = GridLayout.spec(1, 1);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
        params.topMargin = margin;
        params.bottomMargin = margin;
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Old price in column 2, struck through; the int goes through PriceUtils.fen2yuan and gets a ￥
     * prefix.
     */
    private AppCompatTextView createOldPrice(Context ctx, int row, int text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText("￥" + PriceUtils.fen2yuan(text));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int flags = tv.getPaintFlags();
        flags |= Paint.DITHER_FLAG;
        flags |= Paint.ANTI_ALIAS_FLAG;
        flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        tv.setPaintFlags(flags);
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
        GridLayout.Spec columnSpec = GridLayout.spec(2, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Current price in column 3, in a larger coloured font, with the same ￥ format as the old
     * price.
     */
    private AppCompatTextView createNewPrice(Context ctx, int row, int text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText("￥" + PriceUtils.fen2yuan(text));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(ctx.getResources().getColor(R.color.yellow));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
        GridLayout.Spec columnSpec = GridLayout.spec(3, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Checkbox in column 4 with a custom button drawable and null text, so only the box shows.
     */
    private AppCompatCheckBox createCheckBox(Context ctx, int row) {
        AppCompatCheckBox cb = new AppCompatCheckBox(ctx);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        cb.setCompoundDrawablePadding(0);
        cb.setPadding(padding, padding, padding, padding);
        cb.setButtonDrawable(R.drawable.xfe_selector_common_cb_choose);
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
        GridLayout.Spec columnSpec = GridLayout.spec(4, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        cb.setText(null);
        cb.setLayoutParams(params);
        return cb;
    }

    /**
     * One group: its tag, its rows and the data behind them; content is set only on the Service
     * path, items and group only on the menu path.
     */
    private final class ViewHolder implements View.OnClickListener {
        public AppCompatTextView tag;
        public List<ChildViewHolder> childViewHolders;
        @Deprecated
        public ServiceContent content;
        public OnChoosePriceClickListener listener;
        public List<PriceMenuItemPartial> items;
        public String group;

        @Override
        public void onClick(View v) {
            // Keeps the clicked box in the state the click left it and unchecks every other box in
            // this group, so a group holds at most one checked row; boxes in other groups are
            // untouched.
            for (ChildViewHolder viewHolder : childViewHolders) {
                if (v == viewHolder.cb) {
                    viewHolder.cb.setChecked(viewHolder.cb.isChecked());
                } else {
                    viewHolder.cb.setChecked(false);
                }
            }
            refreshOrders(listener);
        }

        /**
         * Collects the checked item2 values across all groups. Rows built from a Service have no
         * item2: their item (or, without one, the group's content) is reported through
         * onPriceClick as an order ServiceContent, as ShopDetailsHolder does.
         */
        private void refreshOrders(OnChoosePriceClickListener listener) {
            // Both lists collect across every group, so a later callback also carries rows checked
            // in earlier groups.
            List<PriceMenuItemPartial> contents = new LinkedList<>();
            List<com.ralnetix.common.network.entity.order.ServiceContent> services = new LinkedList<>();
            if (listener != null) {
                // The listener fires once per group, after that group's checked rows are added:
                // onPriceClick with the services list when the group has content, otherwise
                // onPriceClick2 with the menu items.
                for (ViewHolder vh : viewHolders) {
                    for (ChildViewHolder cvh : vh.childViewHolders) {
                        if (!cvh.cb.isChecked()) {
                            continue;
                        }
                        if (cvh.item2 != null) {
                            contents.add(cvh.item2);
                        } else {
                            com.ralnetix.common.network.entity.order.ServiceContent service = new com.ralnetix.common.network.entity.order.ServiceContent();
                            service.servicetype = "服务项目";
                            // A row without item belongs to a single-row group (剪发 or 造型) and
                            // takes name and up price from the group content.
                            service.servicename = cvh.item != null ? cvh.item.name : vh.content.name;
                            service.price = cvh.item != null ? cvh.item.up : vh.content.up;
                            services.add(service);
                        }
                    }
                    if (vh.content != null) {
                        listener.onPriceClick(services);
                    } else {
                        listener.onPriceClick2(contents);
                    }
                }
            }
        }

        /**
         * Points each current row's checkbox at this group, so it must run after childViewHolders
         * is filled.
         */
        public void initCheckFunc() {
            for (ChildViewHolder childViewHolder : childViewHolders) {
                childViewHolder.cb.setOnClickListener(this);
            }
        }
    }

    /**
     * Views of one row and the data it came from: item for farelist rows, item2 for menu rows,
     * neither for the single-row groups.
     */
    private static final class ChildViewHolder {
        public AppCompatTextView project;
        public AppCompatTextView oldPrice;
        public AppCompatTextView newPrice;
        public AppCompatCheckBox cb;
        @Deprecated
        public ServiceContent.ServiceItem item;
        public PriceMenuItemPartial item2;
    }
}
