/*
 * Brief entry record whose identity is entryId alone: equals and hashCode ignore bankId, name and
 * description.
 */
package com.lanrovan.sdk.bindacc.vo;

public class BAANbkBriefEntryInfo {

    public long entryId;
    public long bankId;
    public String entryName;
    public String entryDescription;

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BAANbkBriefEntryInfo)||((BAANbkBriefEntryInfo) o).entryId != this.entryId){
            return false;
        }else
            return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, the same way Long.hashCode does.
        return (int) (entryId ^ (entryId >>> 32));
    }
}
