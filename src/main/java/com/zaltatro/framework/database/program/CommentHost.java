package com.zaltatro.framework.database.program;

import android.net.Uri;

/** The Uris of the program fee status table, beside the program's local audio table. */
public interface CommentHost {
    Uri feeBaseUri = Uri.parse("content://android.child.provider.example/program_fee_status");
    /** Rows of the fee status table picked by a selection, not the whole table. */
    Uri feeSubsetBaseUri = Uri.withAppendedPath(feeBaseUri, "subset");
}
