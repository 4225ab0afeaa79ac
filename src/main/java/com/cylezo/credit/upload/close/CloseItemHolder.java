package com.cylezo.credit.upload.close;

import android.widget.TextView;

/** Row views of close_manager_item: name, phone, relation and the edit button. */
class CloseItemHolder {
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
}
