/*
 * Serializable holder for one list entry, with a name, a code and a numeric id, so lists of
 * entries can travel as Intent extras.
 */
package com.selmelor.dralerel.ui;

import java.io.Serializable;

public class FlagItems implements Serializable {

    public String name;
    public String code;
    public int id;

    public String getName() {
        return name;
    }

    public String getCode() { return code; }

    public int getId() { return id;}


    public void setName(String str) { this.name = str; }

    public void setCode(String str) {
        this.code = str;
    }

    public void setId(int str) { this.id = str; }

}
