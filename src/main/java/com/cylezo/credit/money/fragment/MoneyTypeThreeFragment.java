/*
 * Money record list for record type 3, which the model sends as state 2.
 */
package com.cylezo.credit.money.fragment;

public class MoneyTypeThreeFragment
        extends MoneyListFragment {
    @Override
    protected int getType() {
        return 3;
    }
}
