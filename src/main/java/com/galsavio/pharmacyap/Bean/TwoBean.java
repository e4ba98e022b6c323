package com.galsavio.pharmacyap.Bean;

/**
 * One row of a picker: the id sent to the server and the name shown.
 */
public class TwoBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
