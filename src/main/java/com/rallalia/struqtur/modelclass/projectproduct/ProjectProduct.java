package com.rallalia.struqtur.modelclass.projectproduct;

import java.io.Serializable;

/** A product of a project. */
public class ProjectProduct implements Serializable {
}
