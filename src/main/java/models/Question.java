/*
 * Holds one quiz question as given, with no checks: its text, four option texts, the answer key
 * and an image string.
 */
package models;

public final class Question {
    public final String question;
    public final String optionA;
    public final String optionB;
    public final String optionC;
    public final String optionD;
    public final String answerKey;
    public final String image;

    public Question(String question, String optionA, String optionB, String optionC, String optionD, String answerKey, String image) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answerKey = answerKey;
        this.image = image;
    }
}
