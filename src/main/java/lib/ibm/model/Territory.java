/*
 * A named, serializable place with an id, and the base of Region and Country.
 */
package lib.ibm.model;

import java.io.Serializable;

public class Territory implements Serializable {
    public String name;
    public String id;

    public Territory() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Equal to another territory only when both ids are non-null and equal, so a territory with a
     * null id is not equal even to itself. Names are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Territory) {
                return id != null && ((Territory)obj).getId() != null && id.equals(((Territory)obj).getId());
            } else {
                return super.equals(obj);
            }
        } else {
            return false;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public Territory(String name) {
        this.name = name;
    }
}
