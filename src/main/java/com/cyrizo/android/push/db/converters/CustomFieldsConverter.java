/*
 * Turns a map of string pairs into one text value for a single column and back. A map becomes
 * key=value entries joined by semicolons, and the reverse method splits that text into a map,
 * dropping any piece that is not exactly one key and one value.
 */
package com.cyrizo.android.push.db.converters;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import androidx.room.TypeConverter;

import java.util.HashMap;
import java.util.Iterator;

@Deprecated
public class CustomFieldsConverter {
    @Deprecated
    @TypeConverter
    public static String actionToString(HashMap<String, String> data){
        String result =  "";

        // The size check is needed because the do-while calls next() before hasNext(), so an empty
        // map would throw NoSuchElementException. A null or empty map gives the empty string.
        if(data != null && data.size() > 0){
             Iterator<HashMap.Entry<String, String>> mapIterator = data.entrySet().iterator();
             do{
                 HashMap.Entry<String, String> pair = mapIterator.next();
                 result = StringBuilderHelper
                         .newBuilder(result)
                         .append(pair.getKey())
                         .append("=")
                         .append(pair.getValue())
                         .append(";")
                         .toString();
             } while(mapIterator.hasNext());
             // Cuts the final ";" left by the loop, so {a=1} becomes "a=1;" and then "a=1".
             result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    @Deprecated
    @TypeConverter
    public static HashMap<String, String> fromMapString(String data){
        HashMap<String, String> result = new HashMap<>();

        // Null text gives an empty map, not null.
        if(data != null){
            String[] pairStrings = data.split(";");
            if(pairStrings.length > 0){
                for(String pairString : pairStrings) {
                    String[] keySplit = pairString.split("=");
                    // Pieces without exactly two parts are skipped, so "a=1;b;c=2=3;d=" yields
                    // only a=1, since split drops the empty part after "d=".
                    if(keySplit.length == 2){
                        result.put(keySplit[0], keySplit[1]);
                    }
                }
            }
        }

        return result;
    }
}
