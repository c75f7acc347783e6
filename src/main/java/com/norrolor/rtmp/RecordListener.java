/*
 * Single-method callback interface that hands a RecordType to its implementer.
 */
package com.norrolor.rtmp;

import com.norrolor.rtmp.model.RecordType;

public interface RecordListener {

    void onRecord(RecordType type);
}
