/*
 * Holds one held-position row for the list: the position, its group's type name, and where it sits
 * within that group.
 */
package com.jalvotra.financessdk.app.fragment;

import com.lanrovan.finance.position.models.Position;

class AssetsPosition {
    public String typeName;
    public int positionType;
    public Position position;

    final MyAssetsFragment fragment;

    AssetsPosition(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }
}
