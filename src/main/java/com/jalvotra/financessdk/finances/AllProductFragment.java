/*
 * Reuses the index fund page behaviour unchanged under its own class.
 */
package com.jalvotra.financessdk.finances;

public class AllProductFragment extends IndexFundFragment {
}
