/*
 * Fills a fixed hair price sheet and reports which services the user has ticked. The constructor
 * gathers the views into parallel lists whose indexes follow a fixed scheme: one trim row, four
 * perm rows, four dye rows, four haircare rows and one modelling row. initView writes prices from
 * service.farelist into those views and attaches click listeners. Every click rebuilds the full
 * selection through getChoosePrice and hands it to onPriceClick. The perm, dye and haircare groups
 * each allow at most one checked box, while trim and modelling toggle on their own.
 */
package com.cylelio.customer.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnetix.common.network.entity.order.ServiceContent;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.utils.wayutils.TextViewUtils;
import com.cylelio.customer.R;
import com.cylelio.customer.global.StringConstant;

import java.util.ArrayList;
import java.util.List;

class StylistDetailsHairHolder extends RecyclerView.ViewHolder implements StringConstant {
    /**
     * All views are found by id once here, so initView can be called repeatedly on a recycled
     * holder without repeating the lookups.
     */
    public StylistDetailsHairHolder(View itemView) {
        super(itemView);
        trims_cb = (CheckBox) itemView.findViewById(R.id.xfe_barber_trims_cb_choose);
        // The insertion order fixes the index scheme that initView relies on: 0 trim, 1–4 perm
        // items 0–3, 5–8 dye items 0–3, 9–12 haircare items 0–3, and 13 modelling.
        oldprices = new ArrayList<>();
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_trims_tv_oldprice));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_oldprice0));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_oldprice1));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_oldprice2));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_oldprice3));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_oldprice0));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_oldprice1));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_oldprice2));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_oldprice3));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_oldprice0));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_oldprice1));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_oldprice2));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_oldprice3));
        oldprices.add((TextView) itemView.findViewById(R.id.xfe_barber_modelling_tv_oldprice));
        // The order must match oldprices exactly, because initView writes both lists with the same
        // index for each row.
        nowprices = new ArrayList<>();
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_trims_tv_nowprice));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_nowprice0));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_nowprice1));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_nowprice2));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_perm_tv_nowprice3));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_nowprice0));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_nowprice1));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_nowprice2));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_dye_tv_nowprice3));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_nowprice0));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_nowprice1));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_nowprice2));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_haircare_tv_nowprice3));
        nowprices.add((TextView) itemView.findViewById(R.id.xfe_barber_modelling_tv_nowprice));
        // Checkbox i in each group pairs with items.get(i) of that group's farelist entry inside
        // getChoosePrice.
        perm_cbs = new ArrayList<>();
        perm_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_perm_cb_choose0));
        perm_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_perm_cb_choose1));
        perm_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_perm_cb_choose2));
        perm_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_perm_cb_choose3));
        dye_cbs = new ArrayList<>();
        dye_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_dye_cb_choose0));
        dye_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_dye_cb_choose1));
        dye_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_dye_cb_choose2));
        dye_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_dye_cb_choose3));
        haircare_cbs = new ArrayList<>();
        haircare_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_haircare_cb_choose0));
        haircare_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_haircare_cb_choose1));
        haircare_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_haircare_cb_choose2));
        haircare_cbs.add((CheckBox) itemView.findViewById(R.id.xfe_barber_haircare_cb_choose3));
        modelling_cb = (CheckBox) itemView.findViewById(R.id.xfe_barber_modelling_cb_choose);
    }

    private CheckBox trims_cb;
    private CheckBox modelling_cb;
    private List<CheckBox> perm_cbs, dye_cbs, haircare_cbs;
    private List<TextView> nowprices;
    private List<TextView> oldprices;

    /**
     * Requires farelist to have at least five entries, with entries 1 to 3 holding at least four
     * items each; otherwise List.get throws IndexOutOfBoundsException. The trim row's prices come
     * from the trims_old and trims_now arguments rather than from farelist.
     */
    public void initView(final Service service, final int trims_old, final int trims_now, final OnChoosePriceClickListener onChoosePriceClickListener) {
        for (TextView old : oldprices) {
            TextViewUtils.setMiddleLine(old);
        }
        // Each price is shown as the yuan sign followed by the number, so trims_now = 58 gives
        // "￥58".
        oldprices.get(0).setText("￥" + trims_old);
        nowprices.get(0).setText("￥" + trims_now);
        // Rows 1–4 read farelist entry 1 at item index row−1. For the same pattern further down,
        // view index 6 reads farelist entry 2, item 1.
        oldprices.get(1).setText("￥" + service.farelist.get(1).items.get(0).sale);
        nowprices.get(1).setText("￥" + service.farelist.get(1).items.get(0).up);
        oldprices.get(2).setText("￥" + service.farelist.get(1).items.get(1).sale);
        nowprices.get(2).setText("￥" + service.farelist.get(1).items.get(1).up);
        oldprices.get(3).setText("￥" + service.farelist.get(1).items.get(2).sale);
        nowprices.get(3).setText("￥" + service.farelist.get(1).items.get(2).up);
        oldprices.get(4).setText("￥" + service.farelist.get(1).items.get(3).sale);
        nowprices.get(4).setText("￥" + service.farelist.get(1).items.get(3).up);
        oldprices.get(5).setText("￥" + service.farelist.get(2).items.get(0).sale);
        nowprices.get(5).setText("￥" + service.farelist.get(2).items.get(0).up);
        oldprices.get(6).setText("￥" + service.farelist.get(2).items.get(1).sale);
        nowprices.get(6).setText("￥" + service.farelist.get(2).items.get(1).up);
        oldprices.get(7).setText("￥" + service.farelist.get(2).items.get(2).sale);
        nowprices.get(7).setText("￥" + service.farelist.get(2).items.get(2).up);
        oldprices.get(8).setText("￥" + service.farelist.get(2).items.get(3).sale);
        nowprices.get(8).setText("￥" + service.farelist.get(2).items.get(3).up);
        oldprices.get(9).setText("￥" + service.farelist.get(3).items.get(0).sale);
        nowprices.get(9).setText("￥" + service.farelist.get(3).items.get(0).up);
        oldprices.get(10).setText("￥" + service.farelist.get(3).items.get(1).sale);
        nowprices.get(10).setText("￥" + service.farelist.get(3).items.get(1).up);
        oldprices.get(11).setText("￥" + service.farelist.get(3).items.get(2).sale);
        nowprices.get(11).setText("￥" + service.farelist.get(3).items.get(2).up);
        oldprices.get(12).setText("￥" + service.farelist.get(3).items.get(3).sale);
        nowprices.get(12).setText("￥" + service.farelist.get(3).items.get(3).up);
        // Modelling has no sub-items, so its sale and up values are read directly from farelist
        // entry 4.
        oldprices.get(13).setText("￥" + service.farelist.get(4).sale);
        nowprices.get(13).setText("￥" + service.farelist.get(4).up);
        // All three groups receive trims_now as nowprice, but getChoosePrice uses it only for the
        // trim entry, so it has no effect on their own prices.
        initCheckBoxChoose(perm_cbs, service, trims_now, onChoosePriceClickListener);
        initCheckBoxChoose(dye_cbs, service, trims_now, onChoosePriceClickListener);
        initCheckBoxChoose(haircare_cbs, service, trims_now, onChoosePriceClickListener);
        // Trim and modelling have no exclusion logic; the click simply toggles the box, and the
        // whole selection is reported again. setOnClickListener replaces any listener left from an
        // earlier bind.
        trims_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoosePriceClickListener != null) {
                    onChoosePriceClickListener.onPriceClick(getChoosePrice(service, trims_now));
                }
            }
        });
        modelling_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoosePriceClickListener != null) {
                    onChoosePriceClickListener.onPriceClick(getChoosePrice(service, trims_now));
                }
            }
        });
    }

    /**
     * Makes the boxes in one group behave like an optional radio group, and makes each click
     * report the whole sheet's selection.
     */
    private void initCheckBoxChoose(final List<CheckBox> checkBoxes, final Service service, final int nowprice, final OnChoosePriceClickListener onChoosePriceClickListener) {
        for (final CheckBox checkBox : checkBoxes) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked box keeps the state its click just gave it, so clicking a
                    // checked box leaves the group with nothing checked.
                    for (CheckBox checkBox1 : checkBoxes) {
                        if (checkBox != checkBox1) {
                            checkBox1.setChecked(false);
                        }
                    }
                    // With a null listener, clicks still change the checkboxes but nothing is
                    // reported.
                    if (onChoosePriceClickListener != null) {
                        onChoosePriceClickListener.onPriceClick(getChoosePrice(service, nowprice));
                    }
                }
            });
        }

    }

    /**
     * Reads the current checked state of every box. CheckBox toggles itself before the click
     * listener runs, so this reflects the state after the click. Entries are appended in the order
     * trim, perm, dye, haircare, modelling, and the list is empty when nothing is checked. For
     * example, with trim checked, nowprice 58 and perm box 2 checked, the result is {imgresId 0,
     * farelist[0].name, 58} followed by {imgresId 1, farelist[1].name, farelist[1].items[2].up}.
     */
    private List<ServiceContent> getChoosePrice(Service service, int nowprice) {
        List<ServiceContent> serviceContents = new ArrayList<>();
        if (trims_cb.isChecked()) {
            ServiceContent trims = new ServiceContent();
            // imgresId 0–4 follows the farelist index of the group, from trim through modelling.
            trims.imgresId = 0;
            trims.servicetype = "服务项目";
            trims.servicename = service.farelist.get(0).name;
            trims.price = nowprice;
            serviceContents.add(trims);
        }
        for (int i = 0; i < perm_cbs.size(); i++) {
            if (perm_cbs.get(i).isChecked()) {
                ServiceContent perm = new ServiceContent();
                perm.imgresId = 1;
                // The entry carries the group's name, not the item's, so the chosen perm option is
                // identifiable only by its price.
                perm.servicename = service.farelist.get(1).name;
                perm.servicetype = "服务项目";
                // The index i of the checked box selects the item, and its up value becomes the
                // price; the same holds for dye and haircare below.
                perm.price = service.farelist.get(1).items.get(i).up;
                serviceContents.add(perm);
            }
        }
        for (int i = 0; i < dye_cbs.size(); i++) {
            if (dye_cbs.get(i).isChecked()) {
                ServiceContent dye = new ServiceContent();
                dye.imgresId = 2;
                dye.servicename = service.farelist.get(2).name;
                dye.servicetype = "服务项目";
                dye.price = service.farelist.get(2).items.get(i).up;
                serviceContents.add(dye);
            }
        }
        for (int i = 0; i < haircare_cbs.size(); i++) {
            if (haircare_cbs.get(i).isChecked()) {
                ServiceContent haircare = new ServiceContent();
                haircare.imgresId = 3;
                haircare.servicename = service.farelist.get(3).name;
                haircare.servicetype = "服务项目";
                haircare.price = service.farelist.get(3).items.get(i).up;
                serviceContents.add(haircare);
            }
        }
        if (modelling_cb.isChecked()) {
            ServiceContent model = new ServiceContent();
            model.imgresId = 4;
            model.servicetype = "服务项目:";
            model.servicename = service.farelist.get(4).name;
            // The modelling price is the up value of farelist entry 4 itself, matching what
            // initView shows in the row's nowprice view.
            model.price = service.farelist.get(4).up;
            serviceContents.add(model);
        }
        return serviceContents;
    }
}
