/*
 * Declares no members, so it behaves exactly as IndexFundFragment.
 */
package com.jalvotra.financessdk.finances;

public class RecommendList extends IndexFundFragment {

}
