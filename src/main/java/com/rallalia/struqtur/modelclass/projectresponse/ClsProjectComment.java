package com.rallalia.struqtur.modelclass.projectresponse;

import java.io.Serializable;

/** A comment on a project. */
public class ClsProjectComment implements Serializable {
}
