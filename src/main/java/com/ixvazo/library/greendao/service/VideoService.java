/*
 * Binds the generic DbService to the Videos entity with Long keys, passing the given DAO through.
 */
package com.ixvazo.library.greendao.service;

import com.ixvazo.android.greendao.Videos;
import com.ixvazo.library.greendao.DbService;

import de.greenrobot.dao.AbstractDao;

public class VideoService extends DbService<Videos,Long> {

    public VideoService(AbstractDao abstractDao) {
        super(abstractDao);
    }
    
}
