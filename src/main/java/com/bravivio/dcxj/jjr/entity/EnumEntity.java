/*
 * Carries one selectable option for pickers and screen filters by extending BaseScreenEntity and
 * implementing the picker library's IPickerViewData. The overridden methods read the same two
 * stored fields: getDisplay and getPickerViewText give the text, and getMeaning gives the id as a
 * string. An option therefore needs both text and id set before it is shown or chosen. The
 * square-prefixed fields and cityId, city and orderIndex are extra values that none of the
 * overriding methods read.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 系统枚举实体
 */

public class EnumEntity extends BaseScreenEntity implements IPickerViewData {
    private String squareName3;
    private String cityId;
    private String city;
    private Integer id;
    private String text;


    /**
     * Primitive int fields default to 0, so an unset orderIndex, squareType or squareId cannot be
     * told apart from an explicit 0. The boxed id, by contrast, can be null.
     */
    private int orderIndex;
    private int squareType;
    private String squareName1;
    private String squareName2;
    private int squareId;
    private String squareMeaning;

    public String getSquareMeaning() {
        return squareMeaning;
    }

    public void setSquareMeaning(String squareMeaning) {
        this.squareMeaning = squareMeaning;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getSquareType() {
        return squareType;
    }

    public void setSquareType(int squareType) {
        this.squareType = squareType;
    }

    private String squareDisplay;

    public String getSquareDisplay() {
        return squareDisplay;
    }

    public void setSquareDisplay(String squareDisplay) {
        this.squareDisplay = squareDisplay;
    }

    public String getSquareName1() {
        return squareName1;
    }

    public void setSquareName1(String squareName1) {
        this.squareName1 = squareName1;
    }

    public String getSquareName2() {
        return squareName2;
    }

    public void setSquareName2(String squareName2) {
        this.squareName2 = squareName2;
    }

    public int getSquareId() {
        return squareId;
    }

    public void setSquareId(int squareId) {
        this.squareId = squareId;
    }

    public String getSquareName3() {
        return squareName3;
    }

    public void setSquareName3(String squareName3) {
        this.squareName3 = squareName3;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getDisplay() {
        // Goes through getText rather than the field, so a subclass overriding getText changes
        // what is displayed here but not in getPickerViewText.
        return getText();
    }

    @Override
    public String getMeaning() {
        // String.valueOf on a null Integer resolves to the Object overload and yields the text
        // "null" instead of throwing. An unset id therefore surfaces as that four-letter string.
        return String.valueOf(getId());
    }


    @Override
    public String getPickerViewText() {

        // Reads the field directly and returns null when text is unset.
        return text;
    }
}
