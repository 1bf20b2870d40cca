/*
 * Immutable pairing of an action type string with an arbitrary payload; the dispatcher builds one
 * per dispatch and stores switch on the type. toString renders both as text.
 */
package com.lanrovan.android.messagecentersdk.actions;

public class Action {

    private final String type;
    private final Object data;

    public Action(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Action{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
