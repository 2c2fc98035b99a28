package net.sylenix.campus.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if the terms list and its elements are serializable.
 */
public class University implements Serializable {
    public String id;
    public String name;
    public String shortName;
    public List terms;
}
