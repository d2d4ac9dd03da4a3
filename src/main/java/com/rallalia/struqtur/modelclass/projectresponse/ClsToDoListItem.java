package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/**
 * An item of a project's to-do list; Serializable only, as being Parcelable too would make
 * Intent.putExtra(String, item) ambiguous.
 */
public class ClsToDoListItem implements Serializable {
}
