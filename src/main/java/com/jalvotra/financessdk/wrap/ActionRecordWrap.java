/*
 * Forwards each action-recording call unchanged to a delegate set through setDelegate, so callers
 * can hold this wrapper before the real recorder exists. While the delegate is null, calls are
 * dropped rather than queued, and swapping the delegate affects only later calls.
 */
package com.jalvotra.financessdk.wrap;

import com.jalvotra.financessdk.open.ActionRecord;

import java.util.Map;

public class ActionRecordWrap implements ActionRecord {

    private ActionRecord delegate;

    public void setDelegate(ActionRecord delegate) {
        this.delegate = delegate;
    }

    @Override
    public void recordById(int resId) {
        if (delegate != null) {
            delegate.recordById(resId);
        }
    }

    @Override
    public void recordByIdWithName(int resId, String viewname) {
        if (delegate != null) {
            delegate.recordByIdWithName(resId, viewname);
        }
    }

    @Override
    public void recordByName(String name) {
        if (delegate != null) {
            delegate.recordByName(name);
        }
    }

    @Override
    public void recordByNameWithParams(String name, Map<String, String> params) {
        if (delegate != null) {
            delegate.recordByNameWithParams(name, params);
        }
    }
}
