/*
 * Money record list for record type 1, which the model sends as state 0.
 */
package com.cylezo.credit.money.fragment;

public class MoneyTypeOneFragment
        extends MoneyListFragment {
    @Override
    protected int getType() {
        return 1;
    }
}
