package com.lanrovan.android.neutron.tree;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Which route call led to which: each call gets a source id, kept with its parent's. */
public class NeutronTree {
    private static final NeutronTree INSTANCE = new NeutronTree();
    private final Map<String, String> parents = new HashMap<>();
    private final Map<String, Data> nodes = new HashMap<>();

    public static NeutronTree getInstance() {
        return INSTANCE;
    }

    public static String createSourceId() {
        return UUID.randomUUID().toString();
    }

    public synchronized void addNode(String parentId, String sourceId, Data data) {
        parents.put(sourceId, parentId);
        nodes.put(sourceId, data);
    }
}
