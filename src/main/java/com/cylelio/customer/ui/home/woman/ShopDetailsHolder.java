/*
 * Fills a shop-detail screen from the views of one activity. The constructor looks up the views
 * once, and later calls bind shop texts, a header image pager, suit and stylist lists, and a
 * five-column price grid that is built cell by cell in code. Two data shapes are handled side by
 * side: Shop, Barber and Service objects, or ShopDetailResponse, BarberPartial and
 * PriceMenuItemPartial objects. Grid cells are placed at explicit row and column specs, and a
 * running rowIndex keeps each group's tag aligned with its item rows. A ViewHolder per group keeps
 * at most one checkbox checked in that group and reports the selections across all groups to a
 * listener.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedHashTreeMap;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.framework.SimplePageViewAdapter;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.network.entity.woman.ServiceContent;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.entity.woman.Suit;
import com.ralnetix.common.ui.fragment.ImageItemFragment;
import com.ralnetix.common.utils.wayutils.CallPhoneUtils;
import com.ralnetix.common.utils.wayutils.MetricsUtils;
import com.ralnetix.common.utils.wayutils.PriceUtils;
import com.ralnetix.common.utils.wayutils.ToastUtils;
import com.ralnetix.protocol.response.ShopDetailResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.ui.common.AmapActivity;
import com.cylelio.customer.ui.home.adapter.OnChoosePriceClickListener;
import com.cylelio.customer.utils.CoordinateConvert;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 店铺首页
 */
public class ShopDetailsHolder extends ToolbarFinder implements View.OnClickListener, StringConstant {
    /**
     * Grid of five columns: 0 holds the group tag, 1 the item name, 2 the struck-through old
     * price, 3 the new price and 4 a checkbox. Rows are appended, never cleared, so building the
     * grid twice stacks cells on the same row numbers.
     */
    private GridLayout table;
    /**
     * One holder per group, in the order the rows were added. refreshOrders treats index 0
     * differently from the rest, so this order matters.
     */
    private List<ViewHolder> viewHolders;

    /**
     * Stays null until initSaleView runs. While it is null, taps on bt_sale do nothing; an empty
     * list makes them show a toast instead of toggling.
     */
    private List<Suit> suits;
    public LinearLayout sale_view;
    public TextView bt_sale;
    public LinearLayout stylist_view;
    public TextView bt_price;

    /**
     * Its layout params are cast to LinearLayout.LayoutParams in initImg, so the pager must sit
     * directly inside a LinearLayout.
     */
    private ViewPager viewPager;

    private TextView tv_shopname;
    private TextView tv_content;
    private TextView tv_address;
    private TextView tv_phone;

    /**
     * Every lookup uses the given activity, so the layout holding all these ids must already be
     * set on it. Only bt_price and bt_sale are routed to this class's onClick.
     */
    protected ShopDetailsHolder(Activity activity) {
        super(activity);

        table = (GridLayout) activity.findViewById(R.id.xfe_stylist_table);

        bt_price = (TextView) activity.findViewById(R.id.xfe_shop_tv_price_bt);
        bt_price.setOnClickListener(this);

        bt_sale = (TextView) activity.findViewById(R.id.xfe_shop_tv_sale_bt);
        bt_sale.setOnClickListener(this);

        sale_view = (LinearLayout) activity.findViewById(R.id.xfe_shop_sale_ll_view);
        stylist_view = (LinearLayout) activity.findViewById(R.id.xfe_shop_stylist_ll_view);

        tv_shopname = (TextView) activity.findViewById(R.id.xfe_shop_details_tv_shopname);
        tv_content = (TextView) activity.findViewById(R.id.xfe_shop_details_tv_content);
        tv_address = (TextView) activity.findViewById(R.id.xfe_shop_details_tv_address);
        tv_phone = (TextView) activity.findViewById(R.id.xfe_shop_details_tv_phone);

        viewPager = (ViewPager) activity.findViewById(R.id.xfe_common_viewpager);

    }

    /**
     * imgurls must not be null. An empty list gives an adapter with no pages.
     */
    public void initImg(Context context, final List<String> imgurls) {
        // The pager height is derived from the full screen width in pixels and the fixed ratio, so
        // the image area keeps one aspect whatever the device width.
        int mWidth = context.getResources().getDisplayMetrics().widthPixels;
        float ratio = 1.7821782F;
        int mHeight = MetricsUtils.getHeight(mWidth, ratio);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = mHeight;
        viewPager.setLayoutParams(params);

        // One slot per URL. Each ImageItemFragment is created the first time its page is requested
        // and is reused after that.
        final Fragment[] fragments = new Fragment[imgurls.size()];
        SimplePageViewAdapter adapter = new SimplePageViewAdapter(compatActivity.getSupportFragmentManager(), fragments) {
            @Override
            public Fragment getItem(int position) {
                if (fragments[position] == null) {
                    return fragments[position] = ImageItemFragment.newInstance(imgurls.get(position));
                }
                return fragments[position];
            }
        };
        viewPager.setAdapter(adapter);
    }

    /**
     * shop.imgurls must be non-null, because initImg sizes its fragment array from it.
     */
    public void initView(final Context context, final Shop shop) {
        tv_shopname.setText(shop.brandname);
        tv_content.setText(shop.describe);
        tv_address.setText(shop.address);
        tv_phone.setText(shop.phone);
        initImg(context, shop.imgurls);
        // The listener reads shop.phone at tap time, and an empty or null number makes the tap do
        // nothing.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(shop.phone)) {
                    CallPhoneUtils.startCallPhone(context, shop.phone);
                }
            }
        });
        // The map title comes from barbershopname, while the name text above shows brandname.
        AmapActivity.Position position = new AmapActivity.Position();
        position.setTitle(shop.barbershopname);
        position.setContent(shop.address);
        // The conversion runs as a parallel async task that is handed the address view and the
        // position object. The coordinates are passed in longitude, latitude order.
        AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position), shop.longitude, shop.latitude);
    }

    /**
     * shop.shopLocation is read outside the try block below, so it must be non-null. Only the
     * coordinate strings are guarded.
     */
    public void bindView(final Context ctx, final ShopDetailResponse shop) {
        tv_shopname.setText(shop.shopMasterName);
        tv_content.setText(shop.shopDesc);
        tv_address.setText(shop.shopLocation.addressText);
        tv_phone.setText(shop.shopTelNum);
        initImg(ctx, shop.shopImgUrlList);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(shop.shopTelNum)) {
                    CallPhoneUtils.startCallPhone(ctx, shop.shopTelNum);
                }
            }
        });
        AmapActivity.Position position = new AmapActivity.Position();
        position.setTitle(shop.shopMasterName);
        position.setContent(shop.shopLocation.addressText);
        // Coordinates arrive as strings. A malformed or missing value is logged and the conversion
        // is skipped, while the shop texts and images set above stay in place.
        try {
            AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position), Double.parseDouble(shop.shopLocation.longitude), Double.parseDouble(shop.shopLocation.latitude));
        } catch (NumberFormatException | NullPointerException e) {
            Logger.e(e);
        }
    }

    /**
     * Item views are appended without clearing sale_view, so a second call adds another copy of
     * every suit.
     */
    public void initSaleView(Context context, List<Suit> suits) {
        this.suits = suits;
        // An empty list collapses the section at once. With a non-empty list the current
        // visibility is left as it is.
        if (suits.size() == 0) {
            bt_sale.setText("展开");
            sale_view.setVisibility(View.GONE);
        }
        for (Suit suit : suits) {
            // Inflating with attachToRoot false applies sale_view's layout params, and the view is
            // then added by hand.
            View view = LayoutInflater.from(context).inflate(R.layout.xfe_shop_details_sale_item, sale_view, false);
            ShopDetailsSaleHolder shopDetailsSaleHolder = new ShopDetailsSaleHolder(view);
            shopDetailsSaleHolder.initView(context, suit);
            sale_view.addView(view);
        }
    }

    /**
     * Appends one inflated stylist row per barber, in list order, without clearing earlier rows.
     */
    public void initBarberView(Context context, List<Barber> barbers) {
        for (Barber barber : barbers) {
            View view = LayoutInflater.from(context).inflate(R.layout.xfe_shop_details_stylist_item, stylist_view, false);
            ShopDetailsStylistHolder holder = new ShopDetailsStylistHolder(view);
            holder.initView(context, barber);
            stylist_view.addView(view);
        }
    }

    /**
     * Same flow as initBarberView, but for the BarberPartial shape. Both methods append to the
     * same stylist_view.
     */
    public void bindBarberView(Context ctx, List<BarberPartial> barbers){
        for (BarberPartial barber : barbers) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.xfe_shop_details_stylist_item, stylist_view, false);
            ShopDetailsStylistHolder holder = new ShopDetailsStylistHolder(view);
            holder.initView(ctx, barber);
            stylist_view.addView(view);
        }
    }

    /**
     * bt_price toggles the price grid. bt_sale toggles the suit list, but only once initSaleView
     * has stored a list.
     */
    @Override
    public void onClick(View v) {
        if (v == bt_price) {
            if (table.getVisibility() == View.VISIBLE) {
                bt_price.setText("展开");
                table.setVisibility(View.GONE);
            } else {
                bt_price.setText("收起");
                table.setVisibility(View.VISIBLE);
            }
        } else if (v == bt_sale) {
            // An empty list shows a toast and leaves the view hidden, since initSaleView already
            // set it to GONE.
            if (suits != null && suits.size() == 0) {
                ToastUtils.show(activity, "该店铺暂无套装");
            } else if (suits != null) {
                if (sale_view.getVisibility() == View.VISIBLE) {
                    bt_sale.setText("展开");
                    sale_view.setVisibility(View.GONE);
                } else {
                    bt_sale.setText("收起");
                    sale_view.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * content.items must hold at least one entry. Only the first item's up value is shown.
     */
    public void initView(TextView tv, ServiceContent content) {
        tv.setText("￥" + PriceUtils.fen2yuan(content.items.get(0).up));
    }

    /**
     * Items are grouped by itemType, and each group becomes a tag cell spanning its item rows. The
     * method appends to the table and replaces viewHolders.
     */
    public void bindService(Context ctx, List<PriceMenuItemPartial> priceMenus) {
        viewHolders = new ArrayList<>();
        int rowIndex = 0;
        // Gson's LinkedHashTreeMap iterates in insertion order, so groups appear in the order each
        // type is first seen. For types 2, 1, 2 the output is group 2 with two items, then group
        // 1.
        Map<Integer, List<PriceMenuItemPartial>> priceMenuGroup = new LinkedHashTreeMap<>();
        for (PriceMenuItemPartial menuItem : priceMenus) {
            List<PriceMenuItemPartial> group;
            // Putting the same list back under an existing key keeps its original position in the
            // iteration order.
            if (priceMenuGroup.containsKey(menuItem.itemType)) {
                group = priceMenuGroup.get(menuItem.itemType);
            } else {
                group = new LinkedList<>();
            }
            group.add(menuItem);
            priceMenuGroup.put(menuItem.itemType, group);
        }
        for (Iterator<Map.Entry<Integer, List<PriceMenuItemPartial>>> iterator = priceMenuGroup.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, List<PriceMenuItemPartial>> group = iterator.next();
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.childViewHolders = new ArrayList<>();
            // The resolved name is passed to getTagDrawableRes, whose switch on a String throws on
            // null, so it must not be null.
            viewHolder.group = ResolveTypeUtils.resolveServiceFromType(group.getKey());
            viewHolder.items = group.getValue();
            // The tag starts one row below the current index because each item row pre-increments
            // rowIndex. From rowIndex 0, a group of two puts its tag at row 1 with span 2 and its
            // items at rows 1 and 2.
            table.addView(viewHolder.tag = createTag(ctx, rowIndex + 1, viewHolder.items.size(), viewHolder.group, getTagDrawableRes(viewHolder.group)));
            for (PriceMenuItemPartial item : viewHolder.items) {
                ChildViewHolder _child = new ChildViewHolder();
                rowIndex++;
                table.addView(_child.project = createProject(ctx, rowIndex, item.itemName));
                // Both prices are read with intValue, so they must be non-null, and any fraction
                // is dropped.
                table.addView(_child.oldPrice = createOldPrice(ctx, rowIndex, item.originalPrice.intValue()));
                table.addView(_child.newPrice = createNewPrice(ctx, rowIndex, item.currentPrice.intValue()));

                table.addView(_child.cb = createCheckBox(ctx, rowIndex));

                // Only item2 is set on this path; item stays null.
                _child.item2 = item;
                viewHolder.childViewHolders.add(_child);
            }
            // Must come after all children are added, because it wires only the checkboxes already
            // in the list.
            viewHolder.initCheckFunc();
            // A divider goes only between groups. Trace: after items at rows 1 and 2, the divider
            // takes row 3, the index moves to 4, and the next tag starts at row 5.
            if (iterator.hasNext()) {
                rowIndex++;
                table.addView(createDivider(ctx, rowIndex));
            }
            // The index is bumped even after the last group, so a row is skipped between each
            // divider and the next tag.
            rowIndex++;
            viewHolders.add(viewHolder);
        }
    }

    /**
     * farelist must be non-empty with a non-null first entry. Entry 0 always becomes the fixed
     * "剪发" row at row 0, followed by a divider at row 1.
     */
    public void initView(Service service) {
        viewHolders = new ArrayList<>();
        ViewHolder firstHolder = new ViewHolder();
        firstHolder.childViewHolders = new ArrayList<>();
        ChildViewHolder childViewHolder = new ChildViewHolder();
        Context ctx = table.getContext();

        // Only sale and up are taken from the first entry; its items list is not read.
        ServiceContent content_trims = service.farelist.get(0);
        int rowIndex = 0;
        table.addView(firstHolder.tag = createTag(ctx, rowIndex, 1, "剪发", getTagDrawableRes("剪发")));
        table.addView(childViewHolder.project = createProject(ctx, rowIndex, "原价"));
        table.addView(childViewHolder.oldPrice = createOldPrice(ctx, rowIndex, content_trims.sale));
        // Only this first row uses the "起" suffix on its new price.
        table.addView(childViewHolder.newPrice = createNewPriceQi(ctx, rowIndex, content_trims.up));
        table.addView(childViewHolder.cb = createCheckBox(ctx, rowIndex));
        firstHolder.childViewHolders.add(childViewHolder);
        firstHolder.content = new ServiceContent();
        firstHolder.content.name = "剪发";
        firstHolder.content.sale = content_trims.sale;
        firstHolder.content.up = content_trims.up;
        firstHolder.initCheckFunc();
        viewHolders.add(firstHolder);

        // Trace: the fixed row sits at row 0, the divider at row 1, and the first loop group's tag
        // starts at row 2.
        rowIndex++;
        table.addView(createDivider(ctx, rowIndex));
        for (int i = 1; i < service.farelist.size(); i++) {
            // With exactly five entries, index 4 is held back for addEndService.
            if (service.farelist.size() == 5 && i == 4) continue;
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.childViewHolders = new ArrayList<>();
            ServiceContent content = service.farelist.get(i);
            // Null entries and entries without items are skipped before rowIndex moves, so they
            // leave no gap in the grid.
            if (content == null) {
                continue;
            }
            List<ServiceContent.ServiceItem> item = content.items;
            if (item == null) {
                continue;
            }
            viewHolder.content = content;
            // content.name must be non-null for the String switch in getTagDrawableRes.
            table.addView(viewHolder.tag = createTag(ctx, rowIndex + 1, item.size(), content.name, getTagDrawableRes(content.name)));
            for (ServiceContent.ServiceItem serviceItem : item) {
                ChildViewHolder _child = new ChildViewHolder();
                rowIndex++;
                table.addView(_child.project = createProject(ctx, rowIndex, serviceItem.name));
                table.addView(_child.oldPrice = createOldPrice(ctx, rowIndex, serviceItem.sale));
                table.addView(_child.newPrice = createNewPrice(ctx, rowIndex, serviceItem.up));
                table.addView(_child.cb = createCheckBox(ctx, rowIndex));
                _child.item = serviceItem;
                viewHolder.childViewHolders.add(_child);
            }
            viewHolder.initCheckFunc();
            // i is always below the list size inside the loop, so a divider follows every group,
            // the last one included.
            if (i < service.farelist.size()) {
                rowIndex++;
                table.addView(createDivider(ctx, rowIndex));
            }
            // Trace with five entries, three groups of two items each: the tags sit at rows 2, 6
            // and 10, the dividers at rows 4, 8 and 12, and addEndService receives row 13.
            rowIndex++;
            viewHolders.add(viewHolder);
        }
        // With exactly five entries, the entry at index 4 is appended as a single "造型" row
        // instead; the loop skips it.
        if (service.farelist.size() == 5) {
            addEndService(service.farelist.get(4), rowIndex);
        }

    }

    /**
     * This builds one fixed "造型" row at the given rowIndex in the same five-column layout. Old
     * price shows content.sale and new price shows content.up, as in the fixed "剪发" row.
     * The holder's content keeps sale and up as given, and refreshOrders reads up from it.
     */
    private void addEndService(ServiceContent content, int rowIndex) {
        ViewHolder firstHolder = new ViewHolder();
        firstHolder.childViewHolders = new ArrayList<>();
        ChildViewHolder childViewHolder = new ChildViewHolder();
        Context ctx = table.getContext();
        table.addView(firstHolder.tag = createTag(ctx, rowIndex, 1, "造型", getTagDrawableRes("造型")));
        table.addView(childViewHolder.project = createProject(ctx, rowIndex, "原价"));
        table.addView(childViewHolder.oldPrice = createOldPrice(ctx, rowIndex, content.sale));
        // Uses createNewPrice, so unlike the "剪发" row this price has no "起" suffix.
        table.addView(childViewHolder.newPrice = createNewPrice(ctx, rowIndex, content.up));
        table.addView(childViewHolder.cb = createCheckBox(ctx, rowIndex));
        firstHolder.childViewHolders.add(childViewHolder);
        firstHolder.content = new ServiceContent();
        firstHolder.content.name = "造型";
        firstHolder.content.sale = content.sale;
        firstHolder.content.up = content.up;
        firstHolder.initCheckFunc();
        viewHolders.add(firstHolder);
    }

    /**
     * Maps a group label to its icon. Unknown labels fall back to the "剪发" icon, and a null label
     * throws because the switch is on a String.
     */
    @DrawableRes
    private int getTagDrawableRes(String tag) {
        @DrawableRes int rid = R.drawable.xfe_woman_list_trims;
        switch (tag) {
            case "剪发":
                rid = R.drawable.xfe_woman_list_trims;
                break;
            case "染发":
                rid = R.drawable.xfe_woman_list_dye;
                break;
            case "烫发":
                rid = R.drawable.xfe_woman_list_perm;
                break;
            case "护理":
                rid = R.drawable.xfe_woman_list_haircare;
                break;
            case "造型":
                rid = R.drawable.xfe_woman_list_modelling;
                break;
            default:
                break;
        }
        return rid;
    }

    /**
     * The divider spans all five columns with FILL alignment, so it stretches across the whole
     * grid width.
     */
    private ImageView createDivider(Context ctx, int row) {
        ImageView v = new ImageView(ctx);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setImageDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black_e1)));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height and margins are raw pixels, not dp, so the line is one physical pixel on any
        // density.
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
     * Builds the column-0 group label, which spans rowSpan rows starting at row, with its icon on
     * the left and a 10dp gap.
     */
    private AppCompatTextView createTag(Context ctx, int row, int rowSpan, CharSequence text, @DrawableRes int resId) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText(text);
        tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // Weight 1.0 lets this row range take spare vertical space.
        GridLayout.Spec rowSpec = GridLayout.spec(row, rowSpan, 1.0F);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int flag = tv.getPaintFlags();
        flag |= Paint.FAKE_BOLD_TEXT_FLAG;
        tv.setPaintFlags(flag);
        int drawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ctx.getResources().getDisplayMetrics());
        tv.setCompoundDrawablePadding(drawablePadding);
        // BASELINE alignment makes column 0 line up with the other baseline-aligned cells.
        GridLayout.Spec columnSpec = GridLayout.spec(0, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Builds the right-aligned item name in column 1, with 5dp padding and 5dp vertical margins.
     */
    private AppCompatTextView createProject(Context ctx, int row, CharSequence text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The weighted row spec lets item rows share extra height, like the tag's spec.
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1, 1.0F);
        GridLayout.Spec columnSpec = GridLayout.spec(1, 1);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        params.topMargin = margin;
        params.bottomMargin = margin;
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Builds the column-2 old price, showing "￥" followed by the fen2yuan result for the int
     * value.
     */
    private AppCompatTextView createOldPrice(Context ctx, int row, int text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText("￥" + PriceUtils.fen2yuan(text));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int flags = tv.getPaintFlags();
        // The strike-through flag marks this as the old price. The existing paint flags are kept
        // by OR-ing into them.
        flags |= Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
        tv.setPaintFlags(flags);
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
        GridLayout.Spec columnSpec = GridLayout.spec(2, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Builds the column-3 current price in yellow at 14sp. Apart from the missing "起" suffix it
     * matches createNewPriceQi.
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
     * Builds the column-4 selector with an empty label and a custom button drawable, so only the
     * drawable shows.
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
        // Starts GONE, so the checkbox takes no grid space until something makes it visible.
        cb.setVisibility(View.GONE);
        return cb;
    }

    /**
     * Same layout as createNewPrice, with "起" appended to the price text. It is used only for the
     * fixed first row in initView(Service).
     */
    private AppCompatTextView createNewPriceQi(Context ctx, int row, int text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText("￥" + PriceUtils.fen2yuan(text) + "起");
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

    private static final class ChildViewHolder {
        public AppCompatTextView project;
        public AppCompatTextView oldPrice;
        public AppCompatTextView newPrice;
        public AppCompatCheckBox cb;
        /**
         * Set by initView(Service) and addEndService is not; item2 is set by bindService. One row
         * fills at most one of the two.
         */
        @Deprecated
        public ServiceContent.ServiceItem item;
        public PriceMenuItemPartial item2;
    }

    /**
     * Tracks one group's rows and checkboxes, and serves as the click listener for all of them.
     */
    private final class ViewHolder implements View.OnClickListener {
        public String group;
        public List<ChildViewHolder> childViewHolders;
        public AppCompatTextView tag;
        /**
         * Set by both initView(Service) and addEndService. For the first holder, refreshOrders
         * reads name and up from here.
         */
        public ServiceContent content;
        /**
         * When null, clicks still update the checkbox states but nothing is reported.
         */
        public OnChoosePriceClickListener listener;
        /**
         * Set only on the bindService path. Holds the grouped PriceMenuItemPartial list in its
         * original order.
         */
        public List<PriceMenuItemPartial> items;

        /**
         * CheckBox toggles itself before this listener runs. The tapped box keeps its new state
         * and every other box in this group is cleared, so a group holds zero or one checked box
         * while other groups stay as they are.
         */
        @Override
        public void onClick(View v) {
            for (ChildViewHolder viewHolder : childViewHolders) {
                if (v == viewHolder.cb) {
                    // Setting the checked state to its current value leaves the tapped box as it
                    // is; only the other boxes change.
                    viewHolder.cb.setChecked(viewHolder.cb.isChecked());
                } else {
                    viewHolder.cb.setChecked(false);
                }
            }
            refreshOrders(listener);
        }

        /**
         * 检测选项
         */
        private void refreshOrders(OnChoosePriceClickListener listener) {
            // The list is rebuilt from every group on each click, so the listener always gets the
            // full current selection and never a diff.
            List<com.ralnetix.common.network.entity.order.ServiceContent> contents = new ArrayList<>();
            if (listener != null) {
                for (int i = 0; i < viewHolders.size(); i++) {
                    ViewHolder viewHolder = viewHolders.get(i);
                    // The first holder is read from its content fields rather than from a child
                    // item, matching how initView(Service) builds its fixed first row.
                    if (i == 0) {
                        if (viewHolder.childViewHolders.get(0).cb.isChecked()) {
                            com.ralnetix.common.network.entity.order.ServiceContent content = new com.ralnetix.common.network.entity.order.ServiceContent();
                            content.servicename = viewHolder.content.name;
                            content.servicetype = "服务项目";
                            content.price = viewHolder.content.up;

                            contents.add(content);
                        }
                    } else {
                        for (ChildViewHolder childViewHolder : viewHolder.childViewHolders) {
                            if (childViewHolder.cb.isChecked()) {
                                com.ralnetix.common.network.entity.order.ServiceContent content = new com.ralnetix.common.network.entity.order.ServiceContent();
                                content.servicetype = "服务项目";
                                content.servicename = childViewHolder.item.name;
                                content.price = childViewHolder.item.up;
                                contents.add(content);
                            }
                        }
                    }

                }
                // Called even when nothing is checked, so clearing the last selection sends an
                // empty list.
                listener.onPriceClick(contents);
            }
        }

        /**
         * Makes this holder the listener of each existing child checkbox and skips null ones.
         * Children added after this call are not wired.
         */
        public void initCheckFunc() {
            for (ChildViewHolder childViewHolder : childViewHolders) {
                if (childViewHolder.cb != null) {
                    childViewHolder.cb.setOnClickListener(this);
                }
            }
        }
    }
}
