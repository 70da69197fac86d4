/*
 * Fills a shop-details screen whose views are looked up once, in the constructor, from the hosting
 * activity: shop name, description, address, phone, an image pager, and two collapsible sections
 * for stylists and sale suits. There are two sets of binders. bindView, bindBarberView and
 * bindService take ShopDetailResponse-style data, and initView, initBarberView and initSaleView
 * take Shop, Barber, Suit and Service entities. Price menus are drawn into a five-column
 * GridLayout with columns for tag, item name, struck-through old price, new price and checkbox.
 * Each group is tracked by a ViewHolder and each row by a ChildViewHolder, and the groups are kept
 * in the shared viewHolders list. Checking a row clears the other rows in its group and, when a
 * listener is set, rebuilds the list of checked services across all groups.
 */
package com.cylelio.customer.ui.home.man;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayout.LayoutParams;
import android.support.v7.widget.GridLayout.Spec;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedHashTreeMap;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.framework.SimplePageViewAdapter;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.OrderWrapper;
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
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.global.StringConstant;
import com.cylelio.customer.ui.common.AmapActivity;
import com.cylelio.customer.ui.home.adapter.OnChoosePriceClickListener;
import com.cylelio.customer.ui.home.man.adapter.StylistHolder;
import com.cylelio.customer.utils.CoordinateConvert;
import com.cylelio.customer.utils.ResolveTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Every view is found in the constructor, so the activity's content layout must already be set
 * when this holder is created.
 */
public class ShopDetailsHolder extends ToolbarFinder implements View.OnClickListener , StringConstant{

    public LinearLayout sale_view;
    public LinearLayout stylist_view;
    public TextView bt_price;
    public TextView bt_sale;
    /**
     * Price grid filled by bindService or initView(Service); bt_price shows and hides it.
     */
    private GridLayout table;

    /**
     * One ViewHolder per price group, in the order drawn. Each bindService or initView(Service)
     * call replaces the list. refreshOrders reads it and treats index 0 as the single-row first
     * group from initView(Service).
     */
    private List<ViewHolder> viewHolders;

    private TextView tv_shopname;
    private TextView tv_content;
    private TextView tv_address;
    private TextView tv_phone;

    private ViewPager viewPager;
    /**
     * Stays null until initSaleView runs. onClick ignores the sale button while it is null and
     * shows a toast when it is empty.
     */
    private List<Suit> suits;

    /**
     * The two section buttons are wired to this object's onClick here, so they respond before any
     * data is bound.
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
     * Sets the pager height with MetricsUtils.getHeight from the screen width and a fixed factor.
     * The cast requires the pager to sit in a LinearLayout. A null imgurls list throws on size().
     */
    public void initImg(Context context,final List<String> imgurls) {
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final float factor = 1.7821782f;
        int screenH = MetricsUtils.getHeight(screenWidth, factor);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = screenH;
        viewPager.setLayoutParams(params);
        // The array length fixes the page count given to SimplePageViewAdapter. Slots start null
        // and getItem fills each one on first request, so each URL gets at most one
        // ImageItemFragment per adapter.
        final Fragment[] fragments = new Fragment[imgurls.size()];
        SimplePageViewAdapter adapter = new SimplePageViewAdapter(compatActivity.getSupportFragmentManager(), fragments) {
            @Override
            public Fragment getItem(int position) {
                if (fragments[position] == null) {
                    fragments[position] = ImageItemFragment.newInstance(imgurls.get(position));
                }
                return fragments[position];
            }
        };
        viewPager.setAdapter(adapter);
    }

    /**
     * Binds ShopDetailResponse fields to the header views and pager, makes the phone number
     * dialable, and starts CoordinateConvert with tv_address and a map Position titled with the
     * shop name.
     */
    public void bindView(final Context ctx , final ShopDetailResponse shop){
        tv_shopname.setText(shop.shopMasterName);
        tv_content.setText(shop.shopDesc);
        tv_address.setText(shop.shopLocation.addressText);
        tv_phone.setText(shop.shopTelNum);
        initImg(ctx,shop.shopImgUrlList);
        // The listener reads shop.shopTelNum at click time and does nothing for a null or empty
        // number.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(shop.shopTelNum)){
                    CallPhoneUtils.startCallPhone(ctx,shop.shopTelNum);
                }
            }
        });

        AmapActivity.Position position = new AmapActivity.Position();
        position.setTitle(shop.shopMasterName);
        position.setContent(shop.shopLocation.addressText);
        // Coordinates arrive as strings and longitude is passed before latitude.
        // Double.parseDouble throws NumberFormatException on bad text and NullPointerException on
        // null. Either one is logged, and the conversion task is then not started.
        try{
            AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position), Double.parseDouble(shop.shopLocation.longitude), Double.parseDouble(shop.shopLocation.latitude));
        }catch(NumberFormatException | NullPointerException e){
            Logger.e(e);
        }
    }

    /**
     * Appends one inflated stylist item per barber to stylist_view without removing earlier
     * children, so a second call duplicates the rows. Inflating with attachToRoot false and adding
     * afterwards applies the parent's layout params.
     */
    public void bindBarberView(final Context ctx , List<BarberPartial> barbers , ManChoose manChoose , OrderWrapper wrapper){
        for (BarberPartial barber : barbers){
            View view = LayoutInflater.from(ctx).inflate(R.layout.xfe_man_stylist_item , stylist_view , false);
            StylistHolder holder = new StylistHolder(view);
            holder.bindView(ctx,barber,manChoose,wrapper);
            stylist_view.addView(view);
        }
    }

    /**
     * Groups the menu items by itemType, then draws each group as a tag spanning its item rows,
     * followed by a divider unless it is the last group.
     */
    public void bindService(final Context ctx, List<PriceMenuItemPartial> priceMenus){
        viewHolders = new ArrayList<>();
        int rowIndex = 0;
        // The same list object is put back under its key, so each group collects its items in
        // input order.
        Map<Integer,List<PriceMenuItemPartial>> priceMenuGroup = new LinkedHashTreeMap<>();
        for (PriceMenuItemPartial menuItem : priceMenus){
            List<PriceMenuItemPartial> group;
            if(priceMenuGroup.containsKey(menuItem.itemType)){
                group = priceMenuGroup.get(menuItem.itemType);
            }else{
                group = new LinkedList<>();
            }
            group.add(menuItem);
            priceMenuGroup.put(menuItem.itemType,group);
        }
        Iterator<Map.Entry<Integer, List<PriceMenuItemPartial>>> iterator = priceMenuGroup.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer, List<PriceMenuItemPartial>> group = iterator.next();
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.childViewHolders = new ArrayList<ChildViewHolder>();
            viewHolder.group = ResolveTypeUtils.resolveServiceFromType(group.getKey());
            viewHolder.items = group.getValue();
            // The tag starts one row below rowIndex and spans the group's item count. With groups
            // of 2 and 1 items: the tag is at row 1 spanning 2, the items at rows 1 and 2, the
            // divider at row 3, rowIndex becomes 4, and the second tag and its item sit at row 5.
            table.addView(viewHolder.tag = createTag(ctx, rowIndex+1, viewHolder.items.size(), viewHolder.group,getTagDrawableRes(viewHolder.group)));
            for(PriceMenuItemPartial item:viewHolder.items){
                ChildViewHolder _child = new ChildViewHolder();
                // The increment comes first, so the first item shares the tag's starting row.
                rowIndex += 1;
                table.addView(_child.project = createProject(ctx, rowIndex,item.itemName));
                // intValue() unboxes the prices, so a null originalPrice or currentPrice throws
                // NullPointerException.
                table.addView(_child.oldPrice = createOldPrice(ctx, rowIndex, item.originalPrice.intValue()));
                table.addView(_child.newPrice = createNewPrice(ctx, rowIndex, item.currentPrice.intValue()));
                table.addView(_child.cb = createCheckBox(ctx, rowIndex));
                _child.menuItem = item;
                viewHolder.childViewHolders.add(_child);
            }
            viewHolder.initCheckFunc();
            // Only groups that have a successor get a divider.
            if(iterator.hasNext()){
                table.addView(createDivider(ctx, rowIndex += 1));
            }
            // Advances even after the last group, so each following group starts two rows below
            // the previous divider.
            rowIndex += 1;
            viewHolders.add(viewHolder);
        }
    }

    /**
     * Same header binding as bindView but for Shop. The map title uses barbershopname while the
     * name view shows brandname. Coordinates are passed without parsing or exception handling.
     */
    public void initView(final Context context,final Shop shop){
        tv_shopname.setText(shop.brandname);
        tv_content.setText(shop.describe);
        tv_address.setText(shop.address);
        tv_phone.setText(shop.phone);
        initImg(context , shop.imgurls);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(shop.phone)){
                    CallPhoneUtils.startCallPhone(context,shop.phone);
                }
            }
        });

        AmapActivity.Position position = new AmapActivity.Position();
        position.setTitle(shop.barbershopname);
        position.setContent(shop.address);
        AsyncTaskCompat.executeParallel(new CoordinateConvert(tv_address, position),shop.longitude , shop.latitude);
    }


    /**
     * Stores suits for the sale button, then inflates one sale item per suit into sale_view. An
     * empty list hides the section and sets the button to 展开. A non-empty list leaves the
     * section's visibility as it was. A null list throws on size().
     */
    public void initSaleView(Context context,List<Suit> suits){
        this.suits = suits;
        if(suits.size() == 0){
            bt_sale.setText("展开");
            sale_view.setVisibility(View.GONE);
        }
        for(Suit suit : suits){
            View view = LayoutInflater.from(context).inflate(R.layout.xfe_shop_details_sale_item , sale_view , false);
            ShopDetailsSaleHolder shopDetailsSaleHolder = new ShopDetailsSaleHolder(view);
            shopDetailsSaleHolder.initView(context , suit);
            sale_view.addView(view);
        }
    }

    public void initBarberView(Context context,List<Barber> barbers,ManChoose manChoose){
        for(Barber barber : barbers){
            View view = LayoutInflater.from(context).inflate(R.layout.xfe_man_stylist_item , stylist_view , false);
            StylistHolder holder = new StylistHolder(view);
            holder.initView(context,barber,manChoose);
            stylist_view.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == bt_price){
            // The label becomes 展开 when the grid is hidden and 收起 when it is shown.
            if(table.getVisibility() == View.VISIBLE){
                bt_price.setText("展开");
                table.setVisibility(View.GONE);
            }else{
                bt_price.setText("收起");
                table.setVisibility(View.VISIBLE);
            }
        }else if(v == bt_sale){

            // Before initSaleView runs, suits is null and clicks do nothing. An empty list gives a
            // toast instead of toggling.
            if(suits != null && suits.size() == 0){
                ToastUtils.show(activity,"该店铺暂无套装");
            }else if(suits != null){
                if(sale_view.getVisibility() == View.VISIBLE){
                    bt_sale.setText("展开");
                    sale_view.setVisibility(View.GONE);
                }else{
                    bt_sale.setText("收起");
                    sale_view.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Shows ￥ plus the first item's up value formatted by PriceUtils.fen2yuan, so content.items
     * must hold at least one element.
     */
    public void initView(TextView tv ,ServiceContent content){
        tv.setText("￥"+ PriceUtils.fen2yuan(content.items.get(0).up));
    }

    /**
     * Rebuilds the price grid from service.farelist. Entry 0 becomes a fixed one-row 剪发 group at
     * row 0. Later entries each become a group. With exactly five entries, entry 4 is drawn last
     * by addEndService. farelist must be non-empty and its entry 0 non-null.
     */
    public void initView(Service service) {

        viewHolders = new ArrayList<>();
        ViewHolder firstHolder = new ViewHolder();
        firstHolder.childViewHolders = new ArrayList<>();
        ChildViewHolder childViewHolder = new ChildViewHolder();
        int rowIndex = 0;
        Context ctx = table.getContext();
        ServiceContent content_trims = service.farelist.get(0);
        table.addView(firstHolder.tag = createTag(ctx, rowIndex, 1, "剪发",getTagDrawableRes("剪发")));
        table.addView(childViewHolder.project = createProject(ctx, rowIndex, "原价"));
        table.addView(childViewHolder.oldPrice = createOldPrice(ctx, rowIndex, content_trims.sale));
        // Only this first row uses the 起-suffixed new price.
        table.addView(childViewHolder.newPrice = createNewPriceQi(ctx, rowIndex, content_trims.up));
        table.addView(childViewHolder.cb = createCheckBox(ctx, rowIndex));
        firstHolder.childViewHolders.add(childViewHolder);
        // A fresh ServiceContent carries just name, sale and up. refreshOrders reads name and up
        // from it for index 0.
        firstHolder.content = new ServiceContent();
        firstHolder.content.name = "剪发";
        firstHolder.content.sale = content_trims.sale;
        firstHolder.content.up = content_trims.up;
        firstHolder.initCheckFunc();
        viewHolders.add(firstHolder);
        // Puts the divider at row 1 and leaves rowIndex at 1.
        table.addView(createDivider(ctx, rowIndex += 1));
        for (int i = 1; i < service.farelist.size(); i++) {
            // Entry 4 of a five-entry list is held back for addEndService.
            if (service.farelist.size() == 5 && i == 4) continue;
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.childViewHolders = new ArrayList<>();
            ServiceContent content = service.farelist.get(i);
            // Null entries, and entries without items, are skipped without moving rowIndex, so
            // they leave no rows behind.
            if (content == null || content.items == null) {
                continue;
            } else {
                viewHolder.content = content;
                List<ServiceContent.ServiceItem> item = content.items;
                // Trace with rowIndex 1 after the first divider and a two-item entry: the tag is
                // at row 2 spanning 2, the items at rows 2 and 3, the divider at row 4, rowIndex
                // becomes 5, and the next tag is at row 6.
                table.addView(viewHolder.tag = createTag(ctx, rowIndex + 1, item.size(), content.name,
                        getTagDrawableRes(content.name)));
                for (ServiceContent.ServiceItem serviceItem : item) {
                    ChildViewHolder _child = new ChildViewHolder();
                    table.addView(_child.project = createProject(ctx, rowIndex += 1, serviceItem.name));
                    table.addView(_child.oldPrice = createOldPrice(ctx, rowIndex, serviceItem.sale));
                    table.addView(_child.newPrice = createNewPrice(ctx, rowIndex, serviceItem.up));
                    table.addView(_child.cb = createCheckBox(ctx, rowIndex));
                    _child.item = serviceItem;
                    viewHolder.childViewHolders.add(_child);
                }
                viewHolder.initCheckFunc();
                // i is always below the list size inside the loop, so every group drawn here gets
                // a divider.
                if (i < service.farelist.size()) {
                    table.addView(createDivider(ctx, rowIndex += 1));
                }
                rowIndex += 1;
                viewHolders.add(viewHolder);
            }

        }

        // Only a farelist of exactly five entries gets the extra "造型" row, which the loop leaves
        // out. It is placed at the current rowIndex, after everything else.
        if (service.farelist.size() == 5)
            addEndService(service.farelist.get(4), rowIndex);


    }

    /**
     * Appends a one-row "造型" group and registers it in viewHolders. As in the "剪发" row, the
     * old-price column shows content.sale and the new-price column shows content.up.
     */
    private void addEndService(ServiceContent content, int rowIndex) {
        // Lays out the row like the 剪发 group, with a tag spanning one row and every cell on the
        // rowIndex passed in.
        ViewHolder firstHolder = new ViewHolder();
        firstHolder.childViewHolders = new ArrayList<>();
        ChildViewHolder childViewHolder = new ChildViewHolder();
        Context ctx = table.getContext();
        table.addView(firstHolder.tag = createTag(ctx, rowIndex, 1, "造型",getTagDrawableRes("造型")));
        table.addView(childViewHolder.project = createProject(ctx, rowIndex, "原价"));
        table.addView(childViewHolder.oldPrice = createOldPrice(ctx, rowIndex, content.sale));
        // Uses the plain new-price cell, without the 起 suffix of the first row.
        table.addView(childViewHolder.newPrice = createNewPrice(ctx, rowIndex, content.up));
        table.addView(childViewHolder.cb = createCheckBox(ctx, rowIndex));
        firstHolder.childViewHolders.add(childViewHolder);
        // As for index 0, only name, sale and up are copied into a fresh ServiceContent.
        firstHolder.content = new ServiceContent();
        firstHolder.content.name = "造型";
        firstHolder.content.sale = content.sale;
        firstHolder.content.up = content.up;
        firstHolder.initCheckFunc();
        viewHolders.add(firstHolder);

    }

    /**
     * Maps five group names to tag icons, and any other name falls back to the trims icon. A
     * switch on a null String throws NullPointerException, so tag must be non-null.
     */
    private int getTagDrawableRes(String tag) {
        int resid = R.drawable.xfe_woman_list_trims;
        switch (tag) {
            case "剪发":
                resid = R.drawable.xfe_woman_list_trims;
                break;
            case "护理":
                resid = R.drawable.xfe_woman_list_haircare;
                break;
            case "染发":
                resid = R.drawable.xfe_woman_list_dye;
                break;
            case "造型":
                resid = R.drawable.xfe_woman_list_modelling;
                break;
            case "烫发":
                resid = R.drawable.xfe_woman_list_perm;
                break;
        }
        return resid;
    }

    /**
     * Builds a one-pixel rule across all five grid columns. Its height and margins are raw pixels,
     * not dp.
     */
    private ImageView createDivider(Context ctx, int row) {
        ImageView v = new ImageView(ctx);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setImageDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black_e1)));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = 1;
        params.topMargin = 5;
        params.bottomMargin = 5;
        // Columns 0 to 4 hold the tag, name, old price, new price and checkbox, so a span of 5
        // covers the whole row.
        params.columnSpec = GridLayout.spec(0, 5, GridLayout.FILL);
        params.rowSpec = GridLayout.spec(row, 1);
        params.setGravity(Gravity.CENTER_VERTICAL);
        v.setLayoutParams(params);
        return v;
    }

    //创建标签
    private AppCompatTextView createTag(Context ctx, int row, int rowSpan, CharSequence text, int resId) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText(text);
        tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // Weight 1 lets the tag share extra height across the rows it spans.
        Spec rowSpec = GridLayout.spec(row, rowSpan, 1f);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // FAKE_BOLD_TEXT_FLAG is ORed into the existing flags, so the other paint settings are
        // kept.
        int flag = tv.getPaintFlags();
        flag |= Paint.FAKE_BOLD_TEXT_FLAG;
        tv.setPaintFlags(flag);
        // The icon sits left of the text, 10dp away after conversion to pixels.
        int drawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ctx.getResources().getDisplayMetrics());
        tv.setCompoundDrawablePadding(drawablePadding);
        Spec columnSpec = GridLayout.spec(0, 1, GridLayout.BASELINE);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    //创建项目
    private AppCompatTextView createProject(Context ctx, int row, CharSequence text) {
        // Builds the item-name cell in column 1, end-aligned and filling the column's width.
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText(text);
        // Padding and vertical margins are both 5dp converted for the current display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Spec rowSpec = GridLayout.spec(row, 1, 1f);
        Spec columnSpec = GridLayout.spec(1, 1);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
        params.topMargin = margin;
        params.bottomMargin = margin;
        tv.setLayoutParams(params);
        return tv;
    }

    //创建原价
    private AppCompatTextView createOldPrice(Context ctx, int row, int text) {
        AppCompatTextView tv = new AppCompatTextView(ctx);
        // Builds the old-price cell in column 2, with the price formatted by PriceUtils.fen2yuan
        // after a ￥ prefix.
        tv.setText("￥" + PriceUtils.fen2yuan(text));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int flags = tv.getPaintFlags();
        flags |= Paint.ANTI_ALIAS_FLAG;
        // The strike-through flag crosses out the old price.
        flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        flags |= Paint.DITHER_FLAG;
        tv.setPaintFlags(flags);
        Spec rowSpec = GridLayout.spec(row, 1);
        Spec columnSpec = GridLayout.spec(2, 1, GridLayout.BASELINE);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    //创建现价
    private AppCompatTextView createNewPrice(Context ctx, int row, int text) {
        // Builds the new-price cell in column 3, in yellow at 14sp, larger than the 12sp old
        // price.
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText("￥" + PriceUtils.fen2yuan(text));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(ctx.getResources().getColor(R.color.yellow));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Spec rowSpec = GridLayout.spec(row, 1);
        Spec columnSpec = GridLayout.spec(3, 1, GridLayout.BASELINE);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    //创建起价
    private AppCompatTextView createNewPriceQi(Context ctx, int row, int text) {
        // Same cell as createNewPrice in column 3, except the text ends in 起.
        AppCompatTextView tv = new AppCompatTextView(ctx);
        tv.setText("￥" + PriceUtils.fen2yuan(text) + "起");
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(ctx.getResources().getColor(R.color.yellow));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Spec rowSpec = GridLayout.spec(row, 1);
        Spec columnSpec = GridLayout.spec(3, 1, GridLayout.BASELINE);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        return tv;
    }

    //创建选择框
    private AppCompatCheckBox createCheckBox(Context ctx, int row) {
        // Builds the selection box in column 4 with a custom button drawable and no text.
        AppCompatCheckBox cb = new AppCompatCheckBox(ctx);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ctx.getResources().getDisplayMetrics());
        cb.setCompoundDrawablePadding(0);
        cb.setPadding(padding, padding, padding, padding);
        cb.setButtonDrawable(R.drawable.xfe_selector_common_cb_choose);
        Spec rowSpec = GridLayout.spec(row, 1);
        Spec columnSpec = GridLayout.spec(4, 1, GridLayout.BASELINE);
        LayoutParams params = new LayoutParams(rowSpec, columnSpec);
        params.setGravity(Gravity.CENTER_VERTICAL);
        cb.setText(null);
        cb.setLayoutParams(params);
        // Added hidden, and this class never changes its visibility.
        cb.setVisibility(View.GONE);
        return cb;
    }

    /**
     * Holds one price group: its tag view and one ChildViewHolder per row. Rows from bindService
     * fill items and group, and rows from initView(Service) fill content. The holder also listens
     * for clicks on its own checkboxes.
     */
    private final class ViewHolder implements View.OnClickListener{
        public List<PriceMenuItemPartial> items;
        public String group;

        public AppCompatTextView tag;
        public List<ChildViewHolder> childViewHolders;
        public ServiceContent content;
        public OnChoosePriceClickListener listener;

        @Override
        public void onClick(View v) {
            // The click has already toggled the clicked box, so it keeps its new state while every
            // other box in this group is unchecked. This leaves at most one checked row per group
            // and does not affect other groups.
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
         * Rebuilds the whole selection across all groups, not just this one, and passes it to
         * listener; without a listener nothing is built. Index 0 uses its first box with content's
         * name and up. Later groups use each checked row's item name and up. Every entry gets
         * servicetype 服务项目.
         */
        private void refreshOrders(OnChoosePriceClickListener listener) {
            List<com.ralnetix.common.network.entity.order.ServiceContent> servicelist = new ArrayList<com.ralnetix.common.network.entity.order.ServiceContent>();
            if (listener != null) {
                for (int i = 0; i < viewHolders.size(); i++) {
                    ViewHolder viewHolder = viewHolders.get(i);
                    if (i == 0) {
                        if (viewHolder.childViewHolders.get(0).cb.isChecked()) {
                            com.ralnetix.common.network.entity.order.ServiceContent content = new com.ralnetix.common.network.entity.order.ServiceContent();
                            content.servicename = viewHolder.content.name;
                            content.servicetype = "服务项目";
                            content.price = viewHolder.content.up;
                            servicelist.add(content);
                        }
                    } else {
                        for (ChildViewHolder childViewHolder : viewHolder.childViewHolders) {
                            if (childViewHolder.cb.isChecked()) {
                                com.ralnetix.common.network.entity.order.ServiceContent content = new com.ralnetix.common.network.entity.order.ServiceContent();
                                content.servicetype = "服务项目";
                                content.servicename = childViewHolder.item.name;
                                content.price = childViewHolder.item.up;
                                servicelist.add(content);
                            }
                        }
                    }
                }
                listener.onPriceClick(servicelist);
            }
        }

        /**
         * Must run after the checkboxes are created. Rows with no checkbox are skipped.
         */
        public void initCheckFunc() {
            for (ChildViewHolder childViewHolder : childViewHolders) {
                if (childViewHolder.cb != null)
                    childViewHolder.cb.setOnClickListener(this);
            }
        }
    }

    /**
     * Holds the views of one grid row. bindService sets menuItem, and groups from index 1 of
     * initView(Service) set item. The 剪发 and 造型 rows set neither.
     */
    private static final class ChildViewHolder {
        public AppCompatCheckBox cb;
        public AppCompatTextView project;
        public AppCompatTextView oldPrice;
        public AppCompatTextView newPrice;
        public PriceMenuItemPartial menuItem;
        public ServiceContent.ServiceItem item;
    }
}
