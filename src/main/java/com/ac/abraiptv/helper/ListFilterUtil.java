/*
 * Returns a new list holding, in their original order, the elements that a caller-supplied Filter
 * accepts against one shared filter value.
 */
package com.ac.abraiptv.helper;

import java.util.ArrayList;
import java.util.List;

public class ListFilterUtil {

    public static <T, E> List<T> filterList(final List<T> list, final Filter<T, E> filter,
            final E filterValue) {
        final List<T> result = new ArrayList<T>();
        for (final T value : list) {
            // The source list is only read, never modified.
            if (filter.isMatched(value, filterValue)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Predicate that compares one element with the value passed to filterList.
     */
    public interface Filter<T, E> {

        boolean isMatched(T value, E filterValue);
    }
}
