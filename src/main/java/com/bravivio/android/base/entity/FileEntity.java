package com.bravivio.android.base.entity;

import java.io.Serializable;

/** A file record of a JSON answer; the app reads none of its fields. */
public class FileEntity implements Serializable {
}
