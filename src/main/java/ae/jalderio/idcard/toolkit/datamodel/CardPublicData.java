package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * The public data read from the card: its numbers, the holder's photo and signature (Base64) and
 * the non-modifiable, modifiable and home address sections. A section the response lacks stays
 * null.
 */
public class CardPublicData extends ToolkitResponse {

    private final String asciEncodedXmlString;
    private String idNumber;
    private String cardNumber;
    private String cardHolderPhoto;
    private String holderSignatureImage;
    private NonModifiablePublicData nonModifiablePublicData;
    private ModifiablePublicData modifiablePublicData;
    private HomeAddress homeAddress;

    public CardPublicData(String responseXml, String asciEncodedXmlString) throws ToolkitException {
        super(responseXml);
        this.asciEncodedXmlString = asciEncodedXmlString;
        Element publicDataElement = getResponseDataElement();
        Assert.elementTagNameEquals(publicDataElement, "PublicData");
        for (Element e : XmlUtil.getChildElements(publicDataElement)) {
            switch (e.getTagName()) {
                case "IdNumber" -> idNumber = e.getTextContent();
                case "CardNumber" -> cardNumber = e.getTextContent();
                case "CardHolderPhoto" -> cardHolderPhoto = e.getTextContent();
                case "HolderSignatureImage" -> holderSignatureImage = e.getTextContent();
                case "NonModifiableData" -> nonModifiablePublicData = new NonModifiablePublicData(e);
                case "ModifiableData" -> modifiablePublicData = new ModifiablePublicData(e);
                case "HomeAddress" -> homeAddress = new HomeAddress(e);
            }
        }
        // The card number and id number also stand in the response header.
        if (cardNumber == null) cardNumber = super.getCardNumber();
        if (idNumber == null) idNumber = super.getiDNumber();
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardHolderPhoto() {
        return cardHolderPhoto;
    }

    public String getHolderSignatureImage() {
        return holderSignatureImage;
    }

    public NonModifiablePublicData getNonModifiablePublicData() {
        return nonModifiablePublicData;
    }

    public ModifiablePublicData getModifiablePublicData() {
        return modifiablePublicData;
    }

    public HomeAddress getHomeAddress() {
        return homeAddress;
    }
}
