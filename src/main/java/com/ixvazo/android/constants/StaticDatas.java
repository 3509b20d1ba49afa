/*
 * Process-wide mutable holders shared between screens. The detail starts null; the three lists
 * start empty and stay the same instances for every reader until something reassigns them.
 */
package com.ixvazo.android.constants;

import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class StaticDatas {
    public static DetailEntity FATA_COLUMN_DATA;
    public static List<TagEntity> DATA_FILTER_TAG           = new ArrayList<>();
    public static List<TagEntity> DATA_FILTER_CITY          = new ArrayList<>();
    public static List<HomeListObjEntity> DATA_COLUMN_LIST  = new ArrayList<>();

}
