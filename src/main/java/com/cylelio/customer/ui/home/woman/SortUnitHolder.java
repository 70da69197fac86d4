/*
 * Drives two filter buttons, one for sort order and one for business district, each opening a
 * popup menu of fixed choices. A holder is built from an Activity, with the buttons looked up
 * either in the Activity's content or in a given root view. init must run before the buttons do
 * anything: it builds both menus, sets both selections to 0 and attaches the click listeners.
 * Picking an item stores its id as the current choice and shows its title on the button. If a
 * listener was given, it then reports both current ids together.
 */
package com.cylelio.customer.ui.home.woman;

import android.app.Activity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import com.cylelio.customer.R;

import java.util.HashMap;
import java.util.Map;

public class SortUnitHolder {
    private Activity act;
    private AppCompatButton sort, business;

    private PopupMenu pmSort, pmBusiness;

    private Map<Integer, String> sortData, businessData;
    /**
     * Both selections stay null until init runs; afterwards each holds the key of the chosen map
     * entry.
     */
    private Integer currentSort;
    private Integer currentBusiness;
    /**
     * Optional. It stays null when the no-argument init is used, and then picks only update state
     * and button text.
     */
    private OnItemChanged onItemChanged;

    public interface OnItemChanged {
        void onItemChanged(Integer currentSort, Integer currentBusiness);
    }

    private View.OnClickListener sortCallback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pmSort.show();
        }
    };

    private View.OnClickListener businessCallback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pmBusiness.show();
        }
    };

    public SortUnitHolder(Activity act) {
        this.act = act;
        this.sort = (AppCompatButton) act.findViewById(R.id.xfe_sort);
        this.business = (AppCompatButton) act.findViewById(R.id.xfe_sort_business);
    }

    public SortUnitHolder(Activity act, View rootView) {
        this.act = act;
        this.sort = (AppCompatButton) rootView.findViewById(R.id.xfe_sort);
        this.business = (AppCompatButton) rootView.findViewById(R.id.xfe_sort_business);
    }

    public void init() {
        prepareSortData();
        prepareBusinessData();
        sort.setOnClickListener(sortCallback);
        business.setOnClickListener(businessCallback);
    }

    /**
     * Storing the listener after init is fine, because menu callbacks only fire on later user
     * clicks.
     */
    public void init(OnItemChanged onItemChanged) {
        init();
        this.onItemChanged = onItemChanged;
    }

    private void prepareSortData() {
        this.sortData = new HashMap<>();
        this.sortData.put(0, "综合排序");
        this.sortData.put(1, "离我最近");
        this.sortData.put(2, "人气最高");

        this.currentSort = 0;

        this.pmSort = new PopupMenu(act, sort);
        // HashMap iteration order is not key order, but each item's order argument is its key, so
        // the menu lists entries 0, 1, 2 in that sequence.
        for (Map.Entry<Integer, String> e : sortData.entrySet()) {
            this.pmSort.getMenu().add(0, e.getKey(), e.getKey(), e.getValue());
        }
        this.pmSort.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item ids are the map keys, so the id is directly the sort code reported to the
                // listener.
                currentSort = item.getItemId();
                sort.setText(item.getTitle());
                if (null != onItemChanged)
                    onItemChanged.onItemChanged(getCurrentSort(), getCurrentBusiness());
                return true;
            }
        });
    }

    private void prepareBusinessData() {
        this.businessData = new HashMap<>();
        this.businessData.put(0, "全部");
        this.businessData.put(1, "CBD");
        this.businessData.put(2, "西直门");
        this.businessData.put(3, "安定门");
        this.businessData.put(4, "崇文门");
        this.businessData.put(5, "三里屯");
        this.businessData.put(6, "五道口");
        this.businessData.put(7, "五棵松");
        this.businessData.put(8, "朝外大街");
        this.businessData.put(9, "亚运村");
        this.businessData.put(10, "王府井");
        this.businessData.put(11, "望京");
        this.businessData.put(12, "亮马桥");
        this.businessData.put(13, "中关村");
        this.businessData.put(14, "西单/金融街");
        this.businessData.put(15, "其他");

        this.currentBusiness = 0;

        // Same scheme as the sort menu: keys 0 to 15 become item ids and orders, and 0 is the
        // initial choice.
        this.pmBusiness = new PopupMenu(act, business);

        for (Map.Entry<Integer, String> e : businessData.entrySet()) {
            this.pmBusiness.getMenu().add(0, e.getKey(), e.getKey(), e.getValue());
        }

        this.pmBusiness.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                currentBusiness = item.getItemId();
                business.setText(item.getTitle());
                if (null != onItemChanged)
                    onItemChanged.onItemChanged(getCurrentSort(), getCurrentBusiness());
                return true;
            }
        });
    }

    public Integer getCurrentBusiness() {
        return currentBusiness;
    }

    public Integer getCurrentSort() {
        return currentSort;
    }

    /**
     * Hides the sort button's parent container rather than the buttons themselves, so everything
     * in that container disappears; nothing here shows it again.
     */
    public void hide() {
        ViewParent parent = sort.getParent();
        if (parent instanceof View) {
            View root = (View) parent;
            root.setVisibility(View.GONE);
        }
    }
}
