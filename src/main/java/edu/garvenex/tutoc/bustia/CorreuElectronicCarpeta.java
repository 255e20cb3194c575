package edu.garvenex.tutoc.bustia;

/**
 * Una carpeta de la bústia amb el total de correus i els no llegits.
 */
public class CorreuElectronicCarpeta {
    private String id;
    private String name;
    private int totalMessages;
    private int unreadMessages;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotalMessages() {
        return totalMessages;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }
}
