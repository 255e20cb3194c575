/*
 * Holds one mail as the API sends it, with Gson filling the fields by name. Only recipient,
 * subject and body have setters; these are the fields the reply and compose screens write.
 */
package edu.garvenex.tutoc.bustia;

/**
 * Un correu (o un missatge d'un taulell). status 0 vol dir no llegit.
 */
public class CorreuElectronic {
    private String to;
    private String subject;
    private String from;
    private String date;
    private String snippet;
    private String body;
    /**
     * An int, so a mail whose JSON has no status decodes as 0, which the class treats as unread.
     */
    private int status;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFrom() {
        return from;
    }

    public String getDate() {
        return date;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }
}
