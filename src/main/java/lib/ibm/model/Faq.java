/*
 * A serializable question-and-answer entry with an id, a visibility flag and an order value.
 */
package lib.ibm.model;

import java.io.Serializable;

public class Faq implements Serializable {

    /**
     * The text fields start as empty text, not null, so the getters return non-null values until a
     * setter stores null.
     */
    public String id = "";
    public String question = "";
    public String answer = "";
    public boolean visible;
    public int order = 0;

    public String getAnswer() {
        return answer;
    }

    public int getOrder() {
        return order;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Faq(){}

    /**
     * Leaves visible at false; call setVisible to change it.
     */
    public Faq(String id, String question, String answer, int order) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.order = order;
    }
}
