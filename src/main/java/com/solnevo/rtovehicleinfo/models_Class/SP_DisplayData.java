package com.solnevo.rtovehicleinfo.models_Class;

/**
 * One row of the details screen: a field title and its value.
 */
public class SP_DisplayData {
    /**
     * Both fields stay null until set, because no constructor takes them.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
