/*
 * Two states, recording or not. The constants carry no codes, so only their ordinal order
 * distinguishes them.
 */
package com.norrolor.rtmp.model;

public enum RecordType {
    IsRecording,
    IsNotRecording
}
