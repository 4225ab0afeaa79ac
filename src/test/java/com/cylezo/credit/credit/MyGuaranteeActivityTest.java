package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.vip.VipPayForAnother;

import org.junit.Test;

import ren.android.ddle.R;

/** The guarantee menu: the overdue row asks for the overdue list; VIPs also get pay-for-another. */
public class MyGuaranteeActivityTest extends CreditTestCase {

    @Test
    public void rowsOpenTheirLists() throws Exception {
        MyGuaranteeActivity menu = launch(MyGuaranteeActivity.class, new Intent().putExtra("vip", "1"));
        click(menu, R.id.ll_guarantee_overdue);
        Intent overdue = next(menu);
        assertEquals("-1", overdue.getStringExtra("dstate"));
        assertEquals(1, overdue.getIntExtra("overdue", 0));
        click(menu, R.id.ll_guarantee_overdue_vip);
        assertEquals(VipPayForAnother.class.getName(), next(menu).getComponent().getClassName());

        MyGuaranteeActivity plain = launch(MyGuaranteeActivity.class, new Intent().putExtra("vip", "0"));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_guarantee_overdue_vip).getVisibility());
    }
}
