package emailrequest;

/**
 * Body of the card check before an e-mail change: the card and its expiry, and the
 * notification (title, subject, body) the server sends.
 */
public class CardVerificationRequestBody {

    public String cardId;
    public String expiry;
    public String title;
    public String subject;
    public String body;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
