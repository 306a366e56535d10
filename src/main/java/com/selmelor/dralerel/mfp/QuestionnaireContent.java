/*
 * Gson holder for one questionnaire screen: a header, a question, up to six answers keyed answer_a
 * to answer_f and up to four declarations keyed declaration_a to declaration_d. Each is a nullable
 * string, so any letter the JSON omits reads back as null, and callers must check for null before
 * showing it. Only @Expose fields are used when Gson is configured to require that annotation.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionnaireContent {
    /**
     * The Java name andwerA differs from the key answer_a; callers reach it only through
     * getAndwerA and setAndwerA, while the JSON key stays answer_a whatever the field is called.
     */
    @SerializedName("answer_a")
    @Expose
    private String andwerA;

    @SerializedName("answer_b")
    @Expose
    private String answerB;

    @SerializedName("answer_c")
    @Expose
    private String answerC;

    @SerializedName("answer_d")
    @Expose
    private String answerD;

    @SerializedName("answer_e")
    @Expose
    private String answerE;

    @SerializedName("answer_f")
    @Expose
    private String answerF;

    /**
     * Declarations are stored separately from answers; nothing here pairs declaration_a with
     * answer_a or limits how many are filled.
     */
    @SerializedName("declaration_a")
    @Expose
    private String declarationA;

    @SerializedName("declaration_b")
    @Expose
    private String declarationB;

    @SerializedName("declaration_c")
    @Expose
    private String declarationC;

    @SerializedName("declaration_d")
    @Expose
    private String declarationD;

    /**
     * Header and question are independent strings; either may be null when its key is missing.
     */
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Getters return the stored strings unchanged, including null for absent keys.
     */
    public String getAndwerA() {
        return andwerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public String getAnswerE() {
        return answerE;
    }

    public String getAnswerF() {
        return answerF;
    }

    public String getDeclarationA() {
        return declarationA;
    }

    public String getDeclarationB() {
        return declarationB;
    }

    public String getDeclarationC() {
        return declarationC;
    }

    public String getDeclarationD() {
        return declarationD;
    }

    public String getHeader() {
        return header;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Setters overwrite a field with no checks, so passing null clears that entry.
     */
    public void setAndwerA(String andwerA) {
        this.andwerA = andwerA;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public void setAnswerE(String answerE) {
        this.answerE = answerE;
    }

    public void setAnswerF(String answerF) {
        this.answerF = answerF;
    }

    public void setDeclarationA(String declarationA) {
        this.declarationA = declarationA;
    }

    public void setDeclarationB(String declarationB) {
        this.declarationB = declarationB;
    }

    public void setDeclarationC(String declarationC) {
        this.declarationC = declarationC;
    }

    public void setDeclarationD(String declarationD) {
        this.declarationD = declarationD;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
