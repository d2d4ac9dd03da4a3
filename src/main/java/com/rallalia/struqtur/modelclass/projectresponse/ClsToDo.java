package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/** A project's to-do list. */
public class ClsToDo implements Serializable {
}
