/*
 * Turns the chosen history entry into a Sutra, opens PracticeActivity with it, and then closes the
 * dialog. HistoryFragment.showZoneDialog creates it with the entry and the dialog it shows.
 */
package com.cylezo.credit.sutra.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylezo.credit.sutra.PracticeActivity;
import com.cylezo.credit.sutra.bean.PersonZone;
import com.cylezo.credit.sutra.bean.Sutra;

class ContinueClickListener implements View.OnClickListener {

    final HistoryFragment fragment;
    final PersonZone zone;
    final Dialog dialog;
    
    ContinueClickListener(HistoryFragment fragment, PersonZone zone, Dialog dialog) {
        this.fragment = fragment;
        this.zone = zone;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // Name, id and type come from the zone entry, while bnums is always the string "0" rather
        // than a value from the entry.
        Sutra sutra = new Sutra();
        sutra.setBname(zone.getBname());
        sutra.setId(zone.getBid());
        sutra.setBnums("0");
        sutra.setType(zone.getType());
        Intent intent = new Intent(fragment.getActivity(), PracticeActivity.class);
        // The extra's key is the Sutra class's simple name, so the receiving side has to read it
        // under that same key.
        intent.putExtra(Sutra.class.getSimpleName(), sutra);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
