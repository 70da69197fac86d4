/*
 * Shows a barber's customer reviews in a paged list with three tabs: all, satisfied and
 * unsatisfied. Picking a tab, pulling to refresh and scrolling to the last item each call the
 * loader for the current type. The loaders share the skip offset, the type and the result lists.
 * The all tab sends an OrderCommentListRoboSpiceRequest and fills listData2 shown by
 * commentAdapter2. The other two tabs use the Review-based good and bad requests, fill listData
 * and show it through commentAdapter. A response changes the list only if its tab is still
 * selected.
 */
package com.cylelio.customer.ui.home.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.widget.RadioGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.recyclerviewadapter.OnLastItemScrollListener;
import com.ralnetix.common.network.BaseRequestListener;
import com.ralnetix.common.network.entity.order.Review;
import com.ralnetix.common.network.entity.order.ReviewListResponse;
import com.ralnetix.common.network.request.order.ReviewBadListRequest;
import com.ralnetix.common.network.request.order.ReviewGoodListRequest;
import com.ralnetix.common.ui.menuholder.ProgressHolder;
import com.ralnetix.protocol.request.OrderCommentListRequest;
import com.ralnetix.protocol.request.OrderCommentListRoboSpiceRequest;
import com.ralnetix.protocol.response.OrderCommentListResponse;
import com.ralnetix.protocol.response.partial.OrderCommentPartial;
import com.cylelio.customer.R;
import com.cylelio.customer.ui.home.HomeActivity;
import com.cylelio.customer.ui.home.comment.adapter.CommentAdapter;
import com.cylelio.customer.ui.home.comment.adapter.CommentAdapter2;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentActivity extends HomeActivity implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private CommentHolder commentHolder;

    /**
     * These lists hold OrderCommentPartial results for the all tab. listAll2 and listData2 receive
     * the same pages.
     */
    private List<OrderCommentPartial> listAll2;
    private List<OrderCommentPartial> listBad2;
    private List<OrderCommentPartial> listGood2;
    private List<OrderCommentPartial> listData2;
    private CommentAdapter2 commentAdapter2;

    /**
     * These Review lists serve the satisfied and unsatisfied tabs. Both tabs share listData, which
     * is cleared whenever either tab loads its first page.
     */
    @Deprecated
    private List<Review> listAll;

    @Deprecated
    private List<Review> listBad;
    @Deprecated
    private List<Review> listGood;
    @Deprecated
    private List<Review> listData;
    @Deprecated
    private CommentAdapter commentAdapter;
    private ProgressHolder progressHolder;

    /**
     * The page size sent with every request, and the step by which skip grows after each accepted
     * page.
     */
    private int limit = 10;
    /**
     * The paging offset of the current tab. It is reset to 0 on tab change and on refresh, and it
     * grows by limit only when a page is accepted.
     */
    private int skip = 0;
    /**
     * The index of the checked tab: 0 is all, 1 is satisfied, 2 is unsatisfied. Any other value
     * makes the loaders' switches do nothing.
     */
    private int type = 0;
    @Deprecated
    private String obarberid;
    private Long barberId;


    /**
     * This intent carries no barber id, so onCreate falls back to -1.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CommentActivity.class);
    }

    public static Intent newIntent(Context ctx, Long barberId) {
        return new Intent(ctx, CommentActivity.class)
                .putExtra("review_barber_id", barberId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfe_common_list_toolbar_tab_activity);
        commentHolder = new CommentHolder(this);
        setTitle("客户评价");

        // This is -1 when the extra is absent. obarberid is the same id as text for the Review
        // requests, for example 42 becomes "42".
        barberId = getIntent().getLongExtra("review_barber_id",-1);
        obarberid = String.valueOf(barberId);

        listAll = new ArrayList<Review>();
        listBad = new ArrayList<Review>();

        listGood = new ArrayList<Review>();
        listData = new ArrayList<Review>();

        listAll2 = new ArrayList<>();
        listBad2 = new ArrayList<>();
        listGood2 = new ArrayList<>();
        listData2 = new ArrayList<>();

        commentAdapter = new CommentAdapter(this, listData);
        // The list shows listData2 for all reviews; the good and bad tabs load into listData and
        // show it through commentAdapter (onCheckedChanged).
        commentAdapter2 = new CommentAdapter2(this, listData2);
        commentHolder.recyclerView.setAdapter(commentAdapter2);
        commentHolder.commonTabHolder.radioGroup.setOnCheckedChangeListener(this);
        // Checking the first tab loads the first page (onCheckedChanged).
        commentHolder.commonTabHolder.radioButtons.get(0).setChecked(true);

        commentHolder.refreshLayout.setOnRefreshListener(this);
        // Reaching the bottom fetches the next page of the visible tab using the current skip.
        commentHolder.recyclerView.addOnScrollListener(new OnLastItemScrollListener() {
            @Override
            public void onBottom() {
                switch (type) {
                    case 0:
                        loadAllData();
                        break;
                    case 1:
                        loadGoodData();
                        break;
                    case 2:
                        loadBadData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadAllData() {

        OrderCommentListRequest commentListRequest = new OrderCommentListRequest();
        commentListRequest.accessToken = User.getInstance().getToken(this);
        commentListRequest.barberId = barberId;
        commentListRequest.pageIndex = skip;
        commentListRequest.pageSize = limit;

        OrderCommentListRoboSpiceRequest roboSpiceRequest =
                new OrderCommentListRoboSpiceRequest(commentListRequest);
        // The offset this request was sent with. onSuccess compares it with skip to drop replies
        // that a refresh or tab change has overtaken.
        final int requestSkip = skip;

        // The cache key is built from the request class, barber id, page index and page size, for
        // example "[…OrderCommentListRequest, 42, 10, 10]". Each page is cached separately and
        // reused for one second.
        String cacheKey = Arrays.toString(new Object[]{
                commentListRequest.getClass().getName(),
                commentListRequest.barberId,
                commentListRequest.pageIndex,
                commentListRequest.pageSize
        });

        // progressHolder is null until onCreateOptionsMenu has run, so the menu spinner is shown
        // only once the menu exists.
        if (progressHolder != null) {
            progressHolder.menuProgress.setVisible(true);
        }

        getSpiceManager().execute(roboSpiceRequest, cacheKey,
                DurationInMillis.ONE_SECOND,
                new MainRequestListener<OrderCommentListResponse>(this) {
                    @Override
                    public void onSuccess(OrderCommentListResponse orderCommentListResponse) {
                        if (progressHolder != null) {
                            progressHolder.menuProgress.setVisible(false);
                        }
                        commentHolder.refreshLayout.setRefreshing(false);

                        // Example: a page requested at skip 10 that arrives after a refresh has
                        // set skip to 0 fails requestSkip == skip and is ignored. A reply that
                        // arrives after the user left tab 0 is ignored too.
                        if (type == 0 && requestSkip == skip) {
                            // The first page replaces the lists, so a refresh does not duplicate
                            // entries.
                            if (skip == 0) {
                                listAll2.clear();
                                listData2.clear();
                            }
                            // skip goes 0, 10, 20 … and is sent as pageIndex on the next call.
                            skip += limit;
                            listAll2.addAll(orderCommentListResponse.orderCommentPartialList);
                            listData2.addAll(orderCommentListResponse.orderCommentPartialList);
                            commentAdapter2.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(SpiceException spiceException) {
                        if (progressHolder != null) {
                            progressHolder.menuProgress.setVisible(false);
                        }
                        commentHolder.refreshLayout.setRefreshing(false);

                    }
                });

    }

    /**
     * Loads one page of satisfied reviews at the current skip. Unlike loadAllData, there is no
     * request-offset check and no cache key.
     */
    private void loadGoodData() {
        ReviewGoodListRequest reviewGoodListRequest = new ReviewGoodListRequest(obarberid, limit, skip);
        getSpiceManager().execute(reviewGoodListRequest, new BaseRequestListener<ReviewListResponse>(this, commentHolder.refreshLayout) {
            @Override
            public void onRequestSuccess(ReviewListResponse reviewListResponse) {
                super.onRequestSuccess(reviewListResponse);
                // The tab label is updated with the total count even when another tab is now
                // selected.
                commentHolder.commonTabHolder.radioButtons.get(1).setText("满意" + reviewListResponse.count);
                // Pages are kept only while tab 1 is checked. The first page clears listGood and
                // the shared listData before appending.
                if (type == 1) {
                    if (skip == 0) {
                        listGood.clear();
                        listData.clear();
                    }
                    skip += limit;
                    listGood.addAll(reviewListResponse.results);
                    listData.addAll(reviewListResponse.results);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * This mirrors loadGoodData for unsatisfied reviews on tab 2. It writes into the same shared
     * listData.
     */
    private void loadBadData() {
        ReviewBadListRequest reviewBadListRequest = new ReviewBadListRequest(obarberid, limit, skip);
        getSpiceManager().execute(reviewBadListRequest, new BaseRequestListener<ReviewListResponse>(this, commentHolder.refreshLayout) {
            @Override
            public void onRequestSuccess(ReviewListResponse reviewListResponse) {
                super.onRequestSuccess(reviewListResponse);
                // The unsatisfied tab label gets the server's total count whatever tab is visible.
                commentHolder.commonTabHolder.radioButtons.get(2).setText("不满意" + reviewListResponse.count);
                if (type == 2) {
                    if (skip == 0) {
                        listBad.clear();
                        listData.clear();
                    }
                    skip += limit;
                    listBad.addAll(reviewListResponse.results);
                    listData.addAll(reviewListResponse.results);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The progress holder is created here, after the toolbar menu is inflated. Until then the
        // loaders skip the spinner.
        commentHolder.toolbar.inflateMenu(R.menu.xfe_menu_common_progress);
        progressHolder = new ProgressHolder(commentHolder.toolbar);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == commentHolder.commonTabHolder.radioGroup) {
            // The tab index comes from the position of the checked view in radioButtons. A view
            // not in the list gives -1, and no load runs.
            type = commentHolder.commonTabHolder.radioButtons.indexOf(findViewById(checkedId));
            // The offset is reset before the adapter swap and the load, so the new tab starts from
            // its first page.
            skip = 0;
            // The all tab uses commentAdapter2. Both other tabs share commentAdapter over
            // listData.
            commentHolder.recyclerView.setAdapter(type == 0 ? commentAdapter2 : commentAdapter);
            switch (type) {
                case 0:
                    loadAllData();
                    break;
                case 1:
                    loadGoodData();
                    break;
                case 2:
                    loadBadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting skip makes the loader treat its reply as a first page and replace the current
        // list.
        skip = 0;
        switch (type) {
            case 0:
                loadAllData();
                break;
            case 1:
                loadGoodData();
                break;
            case 2:
                loadBadData();
                break;
            default:
                break;
        }
    }
}
