package lib.ibm.model;

import java.io.Serializable;

/**
 * An area of a city: its id (value) and its display name (label).
 */
public class Area extends Territory implements Serializable {

    public String value;

    public String label;

    public String getId() {
        return value;
    }

    public String getName() {
        return label;
    }
}
