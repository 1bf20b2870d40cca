/*
 * Interface with no methods; RouterManage stores instances of it keyed by string.
 */
package com.lanrovan.android.spundwand.register;

public interface IRegisterConfig {

}
