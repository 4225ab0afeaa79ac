package com.cylezo.credit.upload.close;

import android.widget.TextView;

/** Row views of close_manager_item: name, phone, relation and the edit button. */
class CloseItemHolder {
    TextView nameText;
    TextView phoneText;
    TextView relationText;
    TextView editButton;
}
