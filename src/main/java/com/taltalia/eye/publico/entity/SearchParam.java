package com.taltalia.eye.publico.entity;

import com.taltalia.qvplayer.publico.entity.QvSearchParam;

/** A play window's recording search: the player's search of the main stream. */
public class SearchParam extends QvSearchParam {
    /** Every kind of recording. */
    public static SearchParam getDefaultInstance() {
        SearchParam param = new SearchParam();
        param.recordType = QV_REC_ALL;
        return param;
    }
}
