/*
 * Drives a hairstyle detail list made of one header row, one row per entry of listData2, and one
 * footer row. getItemViewType maps each position to one of the three holders. The header and item
 * rows are bound from the shared HairStyleDetailResponse, and the footer is bound from footData.
 * num, moreType and isMore are read only when the footer is bound. isMore is flipped by row and
 * footer clicks, so its effect on the footer shows on the next footer bind.
 */
package com.cylelio.customer.ui.home.woman.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.order.ServiceOrder;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.Beauty;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.animation.SceneChangeUtils;
import com.ralnetix.protocol.response.HairStyleDetailResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.global.RequestCode;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter
 */

public class ModelWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RequestCode {

  /**
   * Built in each constructor from the context's layout inflater service, and reused for all three
   * row types.
   */
  protected final LayoutInflater inflater;
  private Context context;
  @Deprecated
  private List<Barber> listData;
  @Deprecated
  private HairStyle hairStyleDetailsResponse;
  private List<Beauty> footData;

  /**
   * The single detail response that the header and every item row are bound from.
   */
  private HairStyleDetailResponse response;
  /**
   * Stylist rows. Its size sets both the item count and the footer position, so it has to be
   * non-null whenever the list is measured.
   */
  private List<BarberPartial> listData2;
  /**
   * 头部View
   */
  private final static int TYPE_HEAD = 0;
  /**
   * 普通View
   */
  private final static int TYPE_ITEM = 1;
  /**
   * 尾部View
   */
  private final static int TYPE_FOOT = 2;

  /**
   * Receives row choices and the two footer actions. Every call site checks for null, so leaving
   * it unset simply drops those clicks.
   */
  private OnChooseClickListener onChooseClickListener;
  /**
   * Set true by a row's choose click and cleared by the footer's more button. It selects which
   * footer text and which more-button action apply on the next footer bind.
   */
  private boolean isMore;
  /**
   * Number shown in the footer's "N more stylists available" text. It is only used while isMore is
   * true and num is above 1.
   */
  private int num;

  /**
   * Handed to TimeActivity when a logged-in user taps the footer's book button. It stays null
   * unless setOrderWrapper was called.
   */
  private OrderWrapper orderWrapper;

  @Deprecated
  public ModelWorksAdapter(Context context, HairStyle response, List<Barber> listData, List<Beauty> footData) {
    this.context = context;
    this.hairStyleDetailsResponse = response;
    this.listData = listData;
    this.footData = footData;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public ModelWorksAdapter(Context context, HairStyleDetailResponse response, List<BarberPartial> listData, List<Beauty> footData) {
    this.context = context;
    this.response = response;
    this.listData2 = listData;
    this.footData = footData;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void setOrderWrapper(OrderWrapper orderWrapper) {

    this.orderWrapper = orderWrapper;
  }

  public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {

    this.onChooseClickListener = onChooseClickListener;
  }

  public void setNum(int num) {

    this.num = num;
  }

  /**
   * 是否更多
   */
  private boolean moreType;

  /**
   * Matters only while isMore is false: true shows the "tap to load more" footer text, and false
   * hides it.
   */
  public void setMoreType(boolean moreType) {
    this.moreType = moreType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case TYPE_HEAD:
        holder = new ModelWorksHeadHolder(inflater.inflate(R.layout.xfe_model_works_head_item, parent, false));
        break;
      case TYPE_ITEM:
        holder = new ModelWorksHolder(inflater.inflate(R.layout.xfe_model_works_item, parent, false));
        break;
      case TYPE_FOOT:
        holder = new ModelWorksFootHolder(inflater.inflate(R.layout.xfe_model_works_foot_item, parent, false));
        break;


    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    switch (getItemViewType(position)) {
      case TYPE_HEAD:
        if (holder instanceof ModelWorksHeadHolder) {
          ModelWorksHeadHolder modelWorksHeadHolder = (ModelWorksHeadHolder) holder;
          modelWorksHeadHolder.initView(context,response);
        }
        break;
      case TYPE_ITEM:
        if (holder instanceof ModelWorksHolder) {
          ModelWorksHolder modelWorksHolder = (ModelWorksHolder) holder;
          // Every item row is bound from the same response. The row position only affects the
          // index reported on a choose click.
          modelWorksHolder.initView(context,response);
          modelWorksHolder.cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              isMore = true;
              if (onChooseClickListener != null) {
                // Subtracts the header row so the index points into listData2: position 1 reports
                // 0, and position 3 reports 2.
                onChooseClickListener.onClick(position - 1);
              }
            }
          });
        }
        break;
      case TYPE_FOOT:
        if (holder instanceof ModelWorksFootHolder) {
          final ModelWorksFootHolder footHolder = (ModelWorksFootHolder) holder;
          // With num 4 the text reads "4 more stylists available" with a trailing arrow drawable.
          // With num 0 or 1, visibility is left as the previous bind set it.
          if (isMore) {
            footHolder.tv_more.setEnabled(true);
            if (num > 1) {
              footHolder.tv_more.setVisibility(View.VISIBLE);
              footHolder.tv_more.setText("还有"+num+"位发型师可选");
              footHolder.tv_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xfe_time_chooose_more, 0);
            }
          } else {

            // Default footer: re-enabled, "tap to load more" with no drawable, and visible only
            // when moreType is set.
            footHolder.tv_more.setEnabled(true);
            footHolder.tv_more.setText("点击加载更多");
            footHolder.tv_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (moreType) {
              footHolder.tv_more.setVisibility(View.VISIBLE);
            } else {
              footHolder.tv_more.setVisibility(View.GONE);
            }
          }
          footHolder.initView(context, footData);
          // The book button's scene change and its login fallback both need an Activity, so with
          // any other context the button gets no listener here.
          if (context instanceof Activity ){
          footHolder.tv_look_works.setOnClickListener(new SceneChangeClickListenerImpl((Activity) context, TimeActivity.newIntent(context)));
          footHolder.tv_look_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // When logged in, it builds the order from the chosen footData entries, then runs
              // the scene change to TimeActivity carrying orderWrapper.
              if (User.getInstance().isLogin(context)) {

                createOrder();

                SceneChangeUtils.viewClick(((Activity) context), v, TimeActivity.newIntent(context, orderWrapper));
              } else {

                // Request code WORKING must match what the hosting activity checks in
                // onActivityResult.
                Intent intent = LoginActivity.newIntent(context);

                ((Activity) context).startActivityForResult(intent, WORKING);
              }
            }
          });
          }

          // After a row choice this clears isMore and calls onMore. Otherwise it disables itself
          // and calls onMoreBarber. It stays disabled until the next footer bind, which re-enables
          // it in both branches.
          footHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              if (isMore) {
                isMore = false;
                if (onChooseClickListener != null) {
                  onChooseClickListener.onMore();
                }
              } else {
                footHolder.tv_more.setEnabled(false);
                if (onChooseClickListener != null) {
                  onChooseClickListener.onMoreBarber();
                }
              }
            }
          });
        }
        break;
    }
  }

  @Override
  public int getItemCount() {
    // One header plus one footer around the stylist rows, so 3 stylists give 5 rows.
    return listData2.size() + 2;
  }

  /**
   * 判断当前item是否是HeadView
   */
  private boolean isHeader(int position) {
    return position == 0;
  }

  /**
   * 判断当前item是否是FootView
   */
  private boolean isFooter(int position) {
    // The footer sits right after the last stylist row; for example, it is position 4 when
    // listData2 holds 3.
    return position == listData2.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {

    // The header is tested first, so with an empty listData2, position 0 is the header and
    // position 1 is the footer, with no item rows.
    return isHeader(position) ? TYPE_HEAD : (isFooter(position) ? TYPE_FOOT : TYPE_ITEM);
  }

  private boolean isChoose() {
    for (BarberPartial barber : listData2) {
    }
    return false;

  }

  /**
   * Builds a type-0 CreateOrder from the footData entries whose isChoose is set. Each chosen entry
   * becomes one makeup-artist ServiceOrder with a single works-type ServiceContent priced at its
   * minprice. Two chosen entries at 1000 and 2500 give a price of 3500, two services and two ids
   * in obarberid. With none chosen, the price is 0 and both lists are empty.
   */
  private CreateOrder createOrder() {
    CreateOrder createOrder = new CreateOrder();
    createOrder.ordertype = 0;
    List<ServiceOrder> services = new ArrayList<ServiceOrder>();
    List<String> obarbereids = new ArrayList<String>();
    int price = 0;
    for (Beauty beauty : footData) {
      if (beauty.isChoose) {
        ServiceOrder service = new ServiceOrder();
        service.barberid = beauty.makeupartistid;
        obarbereids.add(beauty.makeupartistid);
        service.barbername = "";
        service.barberposition = "";
        service.barbershopname = "";
        service.barbertype = "美妆师";
        List<ServiceContent> serviceContents = new ArrayList<>();
        ServiceContent serviceContent = new ServiceContent();
        serviceContent.imgurl = beauty.imgurl;
        serviceContent.price = beauty.minprice;
        price += beauty.minprice;
        serviceContent.serviceid = beauty.objectId;
        serviceContent.servicename = beauty.name;
        serviceContent.servicetype = "作品";
        serviceContents.add(serviceContent);
        service.serviceContents = serviceContents;
        services.add(service);
      }
    }
    createOrder.price = price;
    createOrder.services = services;
    createOrder.obarberid = obarbereids;

    return createOrder;
  }
}
