/*
 * A name/value pair ordered by name, then by value, using plain String comparison; equals matches
 * exactly when that order gives 0.
 */
package com.lanrovan.treasuresdk.network;

public class PostParameter implements Comparable{
    public String name;
    public String value;

    @Override
    public int compareTo(Object another) {
        return this.compareWith((PostParameter)another);
    }

    public int compareWith(PostParameter dst){
        // The comparison is lexical, not numeric: ("a","10") sorts before ("a","2") because '1'
        // precedes '2'. A null name or value throws NullPointerException.
        int result = this.name.compareTo(dst.name);
        if(result == 0)
                result = this.value.compareTo(dst.value);

        return result;
    }

    @Override
    public boolean equals(Object other){
        if(other == null)
            return false;
        if(this == other)
            return true;

        if(other instanceof PostParameter){
            PostParameter dstOther = (PostParameter)other;
            return  this.name.equals(dstOther.name) && this.value.equals(dstOther.value);
        }

        return false;
    }
}
