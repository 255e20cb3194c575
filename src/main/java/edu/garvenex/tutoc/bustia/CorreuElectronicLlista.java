/*
 * Wraps a JSON object whose "messages" array Gson maps, by field name, onto a list of
 * CorreuElectronic, parsed only through the static factory.
 */
package edu.garvenex.tutoc.bustia;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CorreuElectronicLlista {
    private ArrayList<CorreuElectronic> messages;

    public ArrayList<CorreuElectronic> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<CorreuElectronic> messageList) {
        this.messages = messageList;
    }

    /*
        La funció estàtica rep una cadena JSON i retorna un objecte
        CorreuElectronicLlista
         */
    public static CorreuElectronicLlista JSONtoMessagesList(String correuelectronicllista){
        Gson gson = new Gson();
        // Gson returns null for null or empty input; when the "messages" key is absent,
        // getMessages returns null rather than an empty list.
        return gson.fromJson(correuelectronicllista, CorreuElectronicLlista.class);
    }

}
