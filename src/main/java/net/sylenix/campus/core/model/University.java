package net.sylenix.campus.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if the campuses list and its elements are serializable.
 */
public class University implements Serializable {
    public String id;
    public String code;
    public String name;
    public List campuses;
}
