/*
 * Checks and changes whether one shop, barber or hairstyle is in the signed-in user's favourites,
 * using two remote calls run on the supplied SpiceManager. isCollection fetches the first page of
 * the user's favourites of the item type. On success it sets collectionChecked and reports
 * membership through OnCollectionListener.isCollection. putCollection(boolean), reached directly
 * or through collection() and deleteCollection(), sends the item id, type and a flag, and on
 * success echoes that flag to OnCollectionListener.Collection. Both calls read the access token
 * from the User singleton at call time, and the list call also reads the coordinates.
 */
package com.cylelio.customer.ui.wo.collection;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.wo.Collection;
import com.ralnetix.protocol.request.CustomerCollectListRequest;
import com.ralnetix.protocol.request.CustomerCollectListRoboSpiceRequest;
import com.ralnetix.protocol.request.CustomerCollectRequest;
import com.ralnetix.protocol.request.CustomerCollectRoboSpiceRequest;
import com.ralnetix.protocol.response.CustomerCollectListResponse;
import com.ralnetix.protocol.response.CustomerCollectResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.HairstylePartial;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;
import com.cylelio.customer.utils.MainRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the favourite ("collection") state of one item of the given type for one user. Call
 * isCollection() first: it sets collectionChecked, which collection() reads, and reports the result
 * through OnCollectionListener.
 */
public class CollectionUtils {
    /**
     * Becomes true on the first successful list fetch, whether or not the item was found, and is
     * never reset to false here; collection() branches on it.
     */
    private boolean collectionChecked;
    private Context context;
    private SpiceManager spiceManager;
    private int type;
    @Deprecated
    private String oid;
    /**
     * Compared with shopID, barberID or hairstyleId in isCollection and sent as itemID by
     * putCollection; the deprecated constructor leaves it null.
     */
    private Long id;
    @Deprecated
    private Collection collection;
    /**
     * May be null; every callback is guarded by a null check, so a null listener only silences the
     * results.
     */
    private OnCollectionListener onCollectionListener;

    @Deprecated
    public CollectionUtils(Context context, SpiceManager spiceManager, int type, String oid, OnCollectionListener onCollectionListener) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.type = type;
        this.oid = oid;
        this.onCollectionListener = onCollectionListener;
    }

    public CollectionUtils(Context context, SpiceManager spiceManager, int type, Long id, OnCollectionListener onCollectionListener) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.type = type;
        this.id = id;
        this.onCollectionListener = onCollectionListener;
    }

    /**
     * Asks for only the first page, up to 100 entries, of the user's favourites of this type and
     * reports whether id is among them. An item beyond the first 100 is reported as not collected.
     * On failure nothing is reported and collectionChecked keeps its previous value.
     */
    public void isCollection() {
        CustomerCollectListRequest request = new CustomerCollectListRequest();
        request.accessToken = User.getInstance().getToken(context);
        request.itemType = type;
        // The coordinates are sent as decimal strings taken from User, which the login flow may
        // fill from a saved address.
        request.latitude = String.valueOf(User.getInstance().getLatitude());
        request.longitude = String.valueOf(User.getInstance().getLongitude());
        request.pageIndex = 0;
        request.pageSize = 100;
        CustomerCollectListRoboSpiceRequest roboSpiceRequest = new CustomerCollectListRoboSpiceRequest(request);
        spiceManager.execute(roboSpiceRequest, new MainRequestListener<CustomerCollectListResponse>(context) {
            @Override
            public void onSuccess(CustomerCollectListResponse customerCollectListResponse) {
                // Set before the switch, so it also becomes true when type is not 1, 2 or 3, a
                // case in which no listener call is made at all.
                collectionChecked = true;
                // item type: 1 = shop, 2 = barber, 3 = hairstyle
                switch (type) {
                    case 1:
                        if (org.apache.commons.collections4.CollectionUtils.isEmpty(customerCollectListResponse.collectedShopList)) {
                            if (onCollectionListener != null) {
                                onCollectionListener.isCollection(false);
                            }
                        } else {
                            for (ShopSummaryPartial shop : customerCollectListResponse.collectedShopList) {
                                // compareTo returns 0 for equal values, whereas == on two Long
                                // objects compares identity: with shopID and id both 1000 but
                                // boxed separately, == is false and compareTo gives 0.
                                if (shop.shopID.compareTo(id) == 0) {
                                    if (onCollectionListener != null) {
                                        onCollectionListener.isCollection(true);
                                    }
                                    // Returning here ends both the loop and onSuccess, so the
                                    // trailing false report is skipped and the listener hears
                                    // exactly one answer.
                                    return;
                                }
                            }
                            if (onCollectionListener != null) {
                                onCollectionListener.isCollection(false);
                            }
                        }
                        break;
                    case 2:
                        if (org.apache.commons.collections4.CollectionUtils.isEmpty(customerCollectListResponse.collectedBarberList)) {
                            if (onCollectionListener != null) {
                                onCollectionListener.isCollection(false);
                            }
                        } else {
                            for (BarberPartial barber : customerCollectListResponse.collectedBarberList) {
                                if (barber.barberID.compareTo(id) == 0) {
                                    if (onCollectionListener != null) {
                                        onCollectionListener.isCollection(true);
                                    }
                                    return;
                                }
                            }
                            if (onCollectionListener != null) {
                                onCollectionListener.isCollection(false);
                            }
                        }
                        break;
                    case 3:
                        if (org.apache.commons.collections4.CollectionUtils.isEmpty(customerCollectListResponse.collectedHairstyleList)) {
                            if (onCollectionListener != null) {
                                onCollectionListener.isCollection(false);
                            }
                        } else {
                            for (HairstylePartial hairStyle : customerCollectListResponse.collectedHairstyleList) {
                                if (hairStyle.hairstyleId.compareTo(id) == 0) {
                                    if (onCollectionListener != null) {
                                        onCollectionListener.isCollection(true);
                                    }
                                    return;
                                }
                            }
                            if (onCollectionListener != null) {
                                onCollectionListener.isCollection(false);
                            }
                        }
                        break;
                }
            }

            // Failure is swallowed: no listener call is made, so a caller waiting on isCollection
            // gets no answer at all.
            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });
    }

    /**
     * Either branch ends in putCollection(true), so the request sent has actionType true; the
     * outcome arrives through OnCollectionListener.Collection.
     */
    public void collection() {
        if (collectionChecked) {
            putCollection();
        } else {
            postCollection();
        }
    }

    private void putCollection(List<String> collectionList) {
        if (collectionList == null) {
            collectionList = new ArrayList<>();
        }
        collectionList.add(oid);
    }

    private void putCollection() {
        putCollection(true);
    }

    /**
     * Sends the flag as actionType together with id and type; on success the listener receives
     * that same flag, which is how callers tell this call apart from the false sent by
     * deleteCollection.
     */
    public void putCollection(final boolean isCollect) {
        CustomerCollectRequest request = new CustomerCollectRequest();
        request.accessToken = User.getInstance().getToken(context);
        request.actionType = isCollect;
        request.itemID = id;
        request.itemType = type;
        CustomerCollectRoboSpiceRequest roboSpiceRequest = new CustomerCollectRoboSpiceRequest(request);
        spiceManager.execute(roboSpiceRequest, new MainRequestListener<CustomerCollectResponse>(context) {

            @Override
            public void onSuccess(CustomerCollectResponse customerCollectResponse) {
                if (onCollectionListener != null) {
                    // Reports the flag that was sent, not any field of the response.
                    onCollectionListener.Collection(isCollect);
                }
            }

            @Override
            public void onFailure(SpiceException spiceException) {

            }
        });

    }

    private void postCollection() {
        putCollection(true);
    }

    public void deleteCollection() {
        putCollection(false);
    }

    /**
     * Collection fires after a successful write with the flag that was sent; isCollection fires
     * after a successful list check with true or false.
     */
    public interface OnCollectionListener {
        void Collection(boolean actionType);

        void isCollection(Boolean isCollection);
    }

}
