package com.cyrizo.android.push.db.converters;

import com.cyrizo.android.push.models.PushAction;
import com.cyrizo.android.push.models.PushCategory;
import com.cyrizo.android.push.models.PushEntity;

import f8.q2_2;

/**
 * Stores each enum as its key string and rebuilds it from that key.
 */
@Deprecated
public class PushEnumConverter {
    @Deprecated
    @q2_2
    public static String actionToString(PushAction data){
        // A null enum throws NullPointerException here. The same holds for the other toString
        // methods.
        return data.getKey();
    }

    @Deprecated
    @q2_2
    public static PushAction fromActionString(String data){
        return PushAction.fromKey(data);
    }

    @Deprecated
    @q2_2
    public static String categoryToString(PushCategory data){
        return data.getKey();
    }

    @Deprecated
    @q2_2
    public static PushCategory fromCategoryString(String data){
        return PushCategory.fromKey(data);
    }

    @Deprecated
    @q2_2
    public static String entityToString(PushEntity data){
        return data.getKey();
    }

    @Deprecated
    @q2_2
    public static PushEntity fromEntityString(String data){
        return PushEntity.fromKey(data);
    }
}
