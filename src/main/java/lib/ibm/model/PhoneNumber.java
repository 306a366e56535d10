/*
 * A serializable phone number split into area code and number, with an optional extension.
 * Equality, length and the text form all leave the extension out.
 */
package lib.ibm.model;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    public static final PhoneNumber EMPTY = new PhoneNumber("", "");
    public String number;
    public String areaCode;
    public String extension;

    public PhoneNumber(String areaCode, String number){
        this.areaCode = areaCode;
        this.number = number;
    }

    public String getExtension() {
        return extension;
    }

    public String getNumber() {
        return number;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Adds the lengths of the area code and number, counting null as 0, so "020" and "7946000"
     * give 10.
     */
    public int totalLength() {
        int i = areaCode == null ? 0 : areaCode.length();
        return i + (number == null ? 0 : number.length());
    }

    /**
     * Equal only when both objects have a non-null number and area code and both pairs match. If
     * any of the four is null the result is false, even when comparing an object with itself.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null){
            return false;
        }
        if(!(o instanceof PhoneNumber)){
            return false;
        }
        PhoneNumber p = (PhoneNumber)o;

        if(p.getNumber() == null)
            return false;

        if(p.getAreaCode() == null)
            return false;

        if(getNumber() == null)
            return false;

        if(getAreaCode() == null)
            return false;

        return number.equals(p.getNumber()) && areaCode.equals(p.getAreaCode()) || super.equals(o);
    }

    /**
     * Copies the area code and number but not the extension, and the argument must not be null.
     */
    public PhoneNumber(PhoneNumber phoneNumber) {
        this.areaCode = phoneNumber.areaCode;
        this.number = phoneNumber.number;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public boolean isEmpty(){
        return number == null || number.isEmpty();
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Returns empty text when the number is null or empty. Otherwise it returns the area code, if
     * any, followed directly by the number with no separator.
     */
    @Override
    public String toString() {
        if(isEmpty())
            return "";
        if(areaCode == null || areaCode.isEmpty())
            return number;
        return areaCode + number;
    }
}
