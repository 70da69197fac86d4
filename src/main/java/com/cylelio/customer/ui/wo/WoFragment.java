/*
 * Shows the user's personal menu as one grouped list in a RecyclerView. findViews creates the
 * holder, the empty lists and the adapter, and then init fills one group with entries, so
 * findViews has to run before init. changed and onResume only ask the adapter to redraw.
 */
package com.cylelio.customer.ui.wo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.common.framework.recyclerviewadapter.DataEntity;
import com.cylelio.customer.R;
import com.cylelio.customer.XFEFragment;
import com.cylelio.customer.ui.common.main.OnChangedListener;
import com.cylelio.customer.ui.wo.adapter.WoFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class WoFragment extends XFEFragment implements OnChangedListener {
    private WoFragmentAdapter adapter;
    private WoHolder woHolder;

    private List<DataEntity<String, My>> listData;
    private List<My> childListData;
    private DataEntity<String, My> dataEntity;

    public static Fragment newInstance() {
        return new WoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xfe_common_list_view, container, false);
    }

    @Override
    protected void init() {
        // Only coupons and collection are listed; consultation and position exist in My but are
        // not added. A second call would append the entries again.
        childListData.add(My.coupons);
        childListData.add(My.collection);

        // All entries sit in one group whose key is "s".
        dataEntity = new DataEntity<>("s", childListData);
        listData.add(dataEntity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each menu entry holds type, a fixed id from 1 to 4, text, its label, and resId, a drawable
     * resource id.
     */
    public enum My {
        coupons(1, "优惠券", R.drawable.xfe_wo_list_coupons),
        collection(2, "我的收藏", R.drawable.xfe_wo_list_collection),
        consultation(3, "我的咨询", R.drawable.xfe_wo_list_consultation),
        position(4, "我的位置", R.drawable.xfe_wo_list_position);
        public int type;
        public String text;
        public int resId;

        My(int type, String text, int resId) {
            this.type = type;
            this.text = text;
            this.resId = resId;

        }
    }

    @Override
    protected void findViews(View v) {
        woHolder = new WoHolder(v);
        listData = new ArrayList<>();
        childListData = new ArrayList<>();
        adapter = new WoFragmentAdapter(getActivity(), listData);
        woHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public void changed() {
        // With the null check, a call that comes before findViews has created the adapter does
        // nothing.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
