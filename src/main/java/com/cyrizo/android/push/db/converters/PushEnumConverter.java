/*
 * Maps the three push enums to their key strings and back, so each value is stored as text and
 * read back through the enum's own fromKey lookup. What an unknown key yields is up to fromKey.
 */
package com.cyrizo.android.push.db.converters;

import com.cyrizo.android.push.models.PushAction;
import com.cyrizo.android.push.models.PushCategory;
import com.cyrizo.android.push.models.PushEntity;

import androidx.room.TypeConverter;

@Deprecated
public class PushEnumConverter {
    @Deprecated
    @TypeConverter
    public static String actionToString(PushAction data){
        // A null argument throws NullPointerException here, as it does in categoryToString and
        // entityToString.
        return data.getKey();
    }

    @Deprecated
    @TypeConverter
    public static PushAction fromActionString(String data){
        return PushAction.fromKey(data);
    }

    @Deprecated
    @TypeConverter
    public static String categoryToString(PushCategory data){
        return data.getKey();
    }

    @Deprecated
    @TypeConverter
    public static PushCategory fromCategoryString(String data){
        return PushCategory.fromKey(data);
    }

    @Deprecated
    @TypeConverter
    public static String entityToString(PushEntity data){
        return data.getKey();
    }

    @Deprecated
    @TypeConverter
    public static PushEntity fromEntityString(String data){
        return PushEntity.fromKey(data);
    }
}
