/*
 * Contract for objects that can turn themselves into an item for a FlexibleAdapter.
 */
package com.ac.abraiptv.flexibleitem;

import eu.davidea.flexibleadapter.items.IFlexible;

public interface FlexibleAdapterMapper {
    IFlexible mapToFlexibleItem();
}
