/*
 * Builds a database session around one entity, AddressIndex: it clones the supplied DAO
 * configuration, attaches an identity scope of the given type, creates the DAO and registers it by
 * entity class.
 */
package com.cylelio.customer.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * GreenDao Session
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addressIndexDaoConfig;

    private final AddressIndexDao addressIndexDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The map must hold an entry for AddressIndexDao.class; cloning keeps this session's
        // identity scope apart from other sessions sharing the map.
        addressIndexDaoConfig = daoConfigMap.get(AddressIndexDao.class).clone();
        addressIndexDaoConfig.initIdentityScope(type);

        addressIndexDao = new AddressIndexDao(addressIndexDaoConfig, this);

        registerDao(AddressIndex.class, addressIndexDao);
    }

    public void clear() {
        addressIndexDaoConfig.getIdentityScope().clear();
    }

    public AddressIndexDao getAddressIndexDao() {
        return addressIndexDao;
    }

}
