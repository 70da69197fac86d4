/*
 * Collects the string keys used for Intent extras. Some constants come in pairs whose values
 * differ only in letter case, such as SHOP_DETAILS_ID and SHOP_DETAILS_ID2. Each pair therefore
 * names two distinct extras, so the sender and the reader must use the same constant.
 */
package com.cylelio.customer.global;

/**
 * intent用到的key值
 */
public interface IntentKey {

  String STYLIST_DETAILS = "stylist_details";
  String SUIT_DETAILS_ID = "suit_details_id";
  String HAIR_DETAILS_ID = "hair_details_id";
  String HAIR_DETAILS_ID2 = "hair_details_Id";
  String SHOP_DETAILS_ID = "shop_details_id";
  String SHOP_DETAILS_ID2 = "shop_details_Id";
  String BARBER_DETAILS_ID = "barber_details_id";
  String BARBER_DETAILS_ID2 = "barber_details_Id";
  String WO_INFO = "wo_info";
  String ORDER = "order_details";
  String POSITION = "position";
  String TIME_CHOOSE = "time_choose";
  String WO_CHANGED_INFO = "wo_changed_info";
  String CREATE_ORDER = "create_order";
  String ORDER_REVIEW = "order_review";
  String MAN_CHOOSE = "man_chosoe";
  String REVIEW_BARBER_ID = "review_barber_id";
  String COUPON_CHOOSE = "coupon_choose";
  String PRE_ORDER = "pre_order";
}
