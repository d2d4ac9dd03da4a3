package com.rallalia.struqtur.custominterface;

import com.rallalia.struqtur.modelclass.projectresponse.ClsToDoListItem;

/**
 * A to-do item was picked.
 */
public interface OnToDoItemClick {
    void onItemClick(ClsToDoListItem item);
}
