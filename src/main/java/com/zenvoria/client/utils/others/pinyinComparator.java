/*
 * Orders CityObj values by their first-code strings using a Collator for the default locale;
 * CityUtil uses it to sort cities by initial before it adds the hot copies.
 */
package com.zenvoria.client.utils.others;

import com.zenvoria.client.bean.CityObj;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

/**
 * 城市排序
 */
public class pinyinComparator implements Comparator {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(Object o1, Object o2) {
        CityObj city1 = (CityObj) o1;
        CityObj city2 = (CityObj) o2;
        // Only the initials are compared, so two cities with the same letter compare as equal.
        CollationKey key1 = collator.getCollationKey(city1.getFirstCode());
        CollationKey key2 = collator.getCollationKey(city2.getFirstCode());
        return key1.compareTo(key2);
        //由A-Z排序
    }
}
