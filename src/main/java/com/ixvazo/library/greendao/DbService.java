package com.ixvazo.library.greendao;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/**
 * Table access over a greenDAO DAO for entity T with key K.
 */
public class DbService<T, K> {

    private final AbstractDao<T, K> dao;

    /**
     * Raw parameter: a DAO of other entity or key types is accepted and fails only when used.
     */
    @SuppressWarnings("unchecked")
    public DbService(AbstractDao abstractDao) {
        this.dao = abstractDao;
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    /**
     * Rows matching a where clause (e.g. "WHERE SUBJECT_ID = ?") whose values come as params.
     */
    public List<T> query(String where, String... params) {
        // The where text is appended as SQL after the select; values belong in params as bind
        // arguments.
        return dao.queryRaw(where, params);
    }

    /** Inserts the row, or replaces the one with the same key; returns its row id. */
    public long saveOrUpdate(T item) {
        return dao.insertOrReplace(item);
    }
}
