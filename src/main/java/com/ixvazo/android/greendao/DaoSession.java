/*
 * Builds the greenDAO session that owns a VideosDao. It copies the Videos DAO configuration, gives
 * the copy an identity scope of the requested type, creates the DAO and registers it for the
 * Videos entity.
 */
package com.ixvazo.android.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videosDaoConfig;

    private final VideosDao videosDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session instead of changing
        // the shared config in the map.
        videosDaoConfig = daoConfigMap.get(VideosDao.class).clone();
        videosDaoConfig.initIdentityScope(type);

        videosDao = new VideosDao(videosDaoConfig, this);

        registerDao(Videos.class, videosDao);
    }

    /**
     * Empties the identity scope cache, so later loads read Videos rows from the database rather
     * than reuse cached objects.
     */
    public void clear() {
        videosDaoConfig.getIdentityScope().clear();
    }

    public VideosDao getVideosDao() {
        return videosDao;
    }

}
