/*
 * Declares four row kinds as constants, with no other members.
 */
package com.bravivio.android.base.views.list;

public enum BravivioViewTypeEnum {
    DataView, LetterView, FinalTopView, FinalBottomView
}
