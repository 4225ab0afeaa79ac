/*
 * Money record list for record type 2, which the model sends as state 1.
 */
package com.cylezo.credit.money.fragment;

public class MoneyTypeTwoFragment
        extends MoneyListFragment {
    @Override
    protected int getType() {
        return 2;
    }
}
