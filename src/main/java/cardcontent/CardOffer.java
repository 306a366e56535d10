/*
 * Gson-mapped card offer: a BIN, emirati and expat flags, an image path, display texts, bnpl and
 * cashback flags, a sort position and a nested CardBenefits sheet. orderIdComparator sorts offers
 * by orderId in ascending order. The pairs isEmirati/isEmiratiEligible and isExpat/isExpatEligible
 * each read the same field, so either setter changes both results.
 */
package cardcontent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class CardOffer {

    /**
     * Returns the difference of the two orderIds, so lower values sort first: for orderIds 2 and 5
     * it returns -3 and the offer with 2 comes first. Equal ids compare as 0 and keep their
     * relative order under a stable sort such as Collections.sort.
     */
    public static Comparator<CardOffer> orderIdComparator = new Comparator<CardOffer>() {
        @Override
        public int compare(CardOffer o1, CardOffer o2) {
            return o1.getOrderId() - o2.getOrderId();
        }
    };

    @SerializedName("bin")
    @Expose
    private String bin;
    @SerializedName("emirati")
    @Expose
    private boolean emirati;
    @SerializedName("expat")
    @Expose
    private boolean expat;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    @SerializedName("orderId")
    @Expose
    private int orderId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("bnpl")
    @Expose
    private boolean bnpl;
    @SerializedName("cashback")
    @Expose
    private boolean cashback;

    @SerializedName("staticContentDesc")
    private CardBenefits cardBenefits;

    public CardBenefits getCardBenefits() {
        return cardBenefits;
    }

    public String getBin() {
        return bin;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEmirati() {
        return emirati;
    }

    public boolean isExpat() {
        return expat;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBnpl() {
        return bnpl;
    }

    public boolean isCashback() {
        return cashback;
    }

    public boolean isEmiratiEligible() {
        return emirati;
    }

    public boolean isExpatEligible() {
        return expat;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setBnpl(boolean bnpl) {
        this.bnpl = bnpl;
    }

    public void setCardBenefits(CardBenefits cardBenefits) {
        this.cardBenefits = cardBenefits;
    }

    public void setCashback(boolean cashback) {
        this.cashback = cashback;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmirati(boolean emirati) {
        this.emirati = emirati;
    }

    public void setExpat(boolean expat) {
        this.expat = expat;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
