package emailrequest;

/**
 * Body of the e-mail change call: the new address.
 */
public class EmailChangeRequestBody {

    public String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
