/*
 * A serializable address-book entry with a name, mobile, email, currency and favourite flag, whose
 * initials are derived from the name on first read and then kept.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Currency;

import org.apache.commons.lang3.StringUtils;

public class Contact implements Serializable, Comparable<Contact> {
    public String name, initials;
    public String mobile;
    public String email;
    public Currency currency;
    public boolean favorite;

    public Contact() {
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Computes a value only when initials are empty and name is not: the first character of the
     * name plus the first character of its second space-separated word. So "Jane  Doe" gives "JD"
     * and "Cher" gives "C". The result is stored, so a later setName does not change it.
     */
    public String getInitials() {
        if(StringUtils.isEmpty(initials) && !StringUtils.isEmpty(name)) {
            initials = String.valueOf(name.charAt(0));
            String[] names = name.split(" +");
            if(names.length > 1) {
                initials += names[1].charAt(0);
            }
        }
        return initials;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Orders by name, case-sensitive, while NameComparator ignores case instead. Both need
     * non-null names.
     */
    @Override
    public int compareTo(@NonNull Contact contact) {
        return name.compareTo(contact.name);
    }

    public static class NameComparator implements Comparator<Contact> {

        @Override
        public int compare(final Contact lc, final Contact rc) {
            return lc.getName().compareToIgnoreCase(rc.getName());
        }
    }
}
